// Stand-in for Geyser's skin: the image's bytes.
package org.c.e.a.l;

public record Skin(byte[] data) {
}
