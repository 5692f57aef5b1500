// Stand-in for Geyser's define-custom-items event: keeps the items registered, by Java item.
package org.c.e.a.f.e;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class c {
    private final Map<String, List<org.c.e.a.h.a.a>> items = new LinkedHashMap<>();

    public void a(String javaItem, org.c.e.a.h.a.a item) {
        items.computeIfAbsent(javaItem, key -> new ArrayList<>()).add(item);
    }

    public Map<String, List<org.c.e.a.h.a.a>> getItems() {
        return items;
    }
}
