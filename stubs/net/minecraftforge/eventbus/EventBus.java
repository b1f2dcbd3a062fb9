// Stands in for Forge's event bus: posts an event to each listener of its type, in priority order.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {
	private record Listener(Object target, Method method, EventPriority priority) {
	}

	private final List<Listener> listeners = new ArrayList<>();

	/**
	 * A class registers its static listeners, any other object its instance listeners.
	 */
	public void register(Object target) {
		boolean isClass = target instanceof Class<?>;
		Class<?> type = isClass ? (Class<?>) target : target.getClass();
		for (Method method : type.getDeclaredMethods()) {
			SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
			if (subscribe != null && Modifier.isStatic(method.getModifiers()) == isClass) {
				method.setAccessible(true);
				listeners.add(new Listener(isClass ? null : target, method, subscribe.priority()));
			}
		}
		listeners.sort(Comparator.comparing(Listener::priority));
	}

	/**
	 * Returns whether the event ended cancelled.
	 */
	public boolean post(Event event) {
		for (Listener listener : List.copyOf(listeners)) {
			if (listener.method.getParameterTypes()[0].isInstance(event)) {
				try {
					listener.method.invoke(listener.target, event);
				} catch (InvocationTargetException failure) {
					throw failure.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(failure.getCause());
				} catch (IllegalAccessException failure) {
					throw new IllegalStateException(failure);
				}
			}
		}
		return event.isCanceled();
	}

	public void clear() {
		listeners.clear();
	}
}
