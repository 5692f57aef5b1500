// Stand-in for the state of a Geyser custom block: the block it belongs to.
package org.c.e.a.b.a;

public record BlockState(a_2 block) {
}
