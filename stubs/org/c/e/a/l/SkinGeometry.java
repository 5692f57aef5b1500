// Stand-in for Geyser's skin geometry: a name.
package org.c.e.a.l;

public record SkinGeometry(String name) {
}
