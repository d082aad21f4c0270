// Stand-in for Fabric API's Event: its listeners, and an invoker that calls them (for player callbacks, until one does not PASS).
package net.fabricmc.fabric.api.event;

import java.util.*;
import java.util.function.Function;
import net.minecraft.world.InteractionResult;

public final class Event<T> {
	private final List<T> listeners = new ArrayList<>();
	private final Function<List<T>, T> invokerFactory;

	public Event(Function<List<T>, T> invokerFactory) { this.invokerFactory = invokerFactory; }
	public void register(T listener) { listeners.add(listener); }
	public T invoker() { return invokerFactory.apply(listeners); }

	public static <T> InteractionResult firstNonPass(List<T> listeners, Function<T, InteractionResult> call) {
		return listeners.stream().map(call).filter(r -> r != InteractionResult.PASS).findFirst().orElse(InteractionResult.PASS);
	}
}
