// Stand-in host: Forge's IEventBus over the served neoforged event bus, which resolves each listener's event type.
package net.minecraftforge.standin;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.ICancellableEvent;

public final class StandInBus implements IEventBus {
    static { System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory"); }
    private final net.neoforged.bus.api.IEventBus bus = BusBuilder.builder().build();
    @Override public <T extends Event> void addListener(Consumer<T> listener) { bus.addListener(listener); }
    /** Registers the static @SubscribeEvent methods of a class, or the instance methods of an object. */
    @SuppressWarnings("unchecked") @Override public void register(Object target) {
        Class<?> type = target instanceof Class<?> c ? c : target.getClass();
        for (Method method : type.getMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || method.getParameterCount() != 1 || Modifier.isStatic(method.getModifiers()) != (target instanceof Class<?>)) continue;
            Class<Event> event = (Class<Event>) method.getParameterTypes()[0];
            Object receiver = target instanceof Class<?> ? null : target;
            // Every listener is added at NORMAL priority and without receiving cancelled events,
            // so the priority and receiveCanceled values of @SubscribeEvent are ignored in this
            // stub, unlike Forge's bus, which honours both.
            bus.addListener(EventPriority.NORMAL, false, event, e -> { try { method.invoke(receiver, e); } catch (ReflectiveOperationException ex) { throw new IllegalStateException(ex.getCause() != null ? ex.getCause() : ex); } });
        }
    }
    @Override public boolean post(Event event) { bus.post(event); return event instanceof ICancellableEvent c && c.isCanceled(); }
}
