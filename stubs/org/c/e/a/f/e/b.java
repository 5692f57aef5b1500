// Stand-in for Geyser's define-custom-blocks event: keeps the blocks and the Java block-state overrides.
package org.c.e.a.f.e;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.c.e.a.b.a.BlockState;
import org.c.e.a.b.a.a_2;

public class b {
    private final List<a_2> blocks = new ArrayList<>();
    private final Map<String, BlockState> stateOverrides = new LinkedHashMap<>();

    public void a(a_2 block) {
        blocks.add(block);
    }

    public void a(String javaState, BlockState state) {
        stateOverrides.put(javaState, state);
    }

    public List<a_2> getBlocks() {
        return blocks;
    }

    public Map<String, BlockState> getStateOverrides() {
        return stateOverrides;
    }
}
