// Stand-in for Geyser's API instance (Geyser, the Bedrock bridge plug-in, under its renamed names):
// its event bus and the Bedrock sessions connected now.
package org.c.e.a;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.c.e.a.f.EventBus;

public final class b_2 {
    private static final b_2 INSTANCE = new b_2();

    private final EventBus eventBus = new EventBus();
    private final List<org.c.e.a.d.a> sessions = new CopyOnWriteArrayList<>();

    private b_2() {
    }

    public static b_2 aeZ() {
        return INSTANCE;
    }

    public EventBus aeQ() {
        return eventBus;
    }

    /** The connected sessions; the host adds and removes them. */
    public List<org.c.e.a.d.a> aaG() {
        return sessions;
    }
}
