// Stand-in for Geyser's event bus: subscriptions by registrar and event class, and firing for the host.
package org.c.e.a.f;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class EventBus {
    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();

    public <T> void a(b_2 registrar, Class<T> eventClass, Consumer<T> handler) {
        subscriptions.add(new Subscription(registrar, eventClass, handler));
    }

    /** Drops every subscription of the registrar. */
    public void el(b_2 registrar) {
        subscriptions.removeIf(subscription -> subscription.registrar() == registrar);
    }

    /** Hands the event to every subscriber of its class, in the order they subscribed. */
    @SuppressWarnings("unchecked")
    public void fire(Object event) {
        for (Subscription subscription : subscriptions) {
            if (subscription.eventClass().isInstance(event)) {
                ((Consumer<Object>) subscription.handler()).accept(event);
            }
        }
    }

    private record Subscription(b_2 registrar, Class<?> eventClass, Consumer<?> handler) {
    }
}
