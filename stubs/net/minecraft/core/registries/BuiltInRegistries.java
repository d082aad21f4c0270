// Stand-in for Minecraft's BuiltInRegistries: f_256780_ holds the entity types registered by id.
package net.minecraft.core.registries;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public final class BuiltInRegistries {
	public static final Registry<EntityType<?>> f_256780_ = new Registry<>();

	/**
	 * Editable here; Minecraft freezes these.
	 */
	public static class Registry<T> extends HashMap<ResourceLocation, T> {
		public Optional<T> m_6612_(ResourceLocation id) { return Optional.ofNullable(get(id)); }
	}
}
