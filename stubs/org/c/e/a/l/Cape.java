// Stand-in for Geyser's cape: an id.
package org.c.e.a.l;

public record Cape(String id) {
}
