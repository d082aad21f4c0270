// Stand-in for Minecraft's Entity, with the members of LivingEntity and Mob that the mod calls.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class Entity {
	private final UUID uuid = UUID.randomUUID();
	protected final Level level;
	private final String name;
	public EntityType<?> type;
	public double x, y, z;
	public boolean sprinting, onFire, sleeping, usingItem;
	public ItemStack mainHand = ItemStack.EMPTY, chest = ItemStack.EMPTY;
	public final Set<String> effects = new HashSet<>();
	public final CompoundTag savedData = new CompoundTag();
	public Entity lookTarget;

	/**
	 * An entity joins its level on creation here; in Minecraft only when added to it.
	 */
	public Entity(Level level, String name, double x, double y, double z) {
		this.level = level; this.name = name; this.x = x; this.y = y; this.z = z;
		level.entities.add(this);
	}

	public UUID m_20148_() { return uuid; }
	public Component m_7755_() { return Component.m_237113_(name); }
	public EntityType<?> m_6095_() { return type; }
	public Level m_9236_() { return level; }
	/**
	 * Every entity is 0.6 wide and 1.8 tall, unlike Minecraft's per-type sizes.
	 */
	public AABB m_20191_() { return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); }
	public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
	public double m_20185_() { return x; }
	public double m_20227_(double f) { return y + 1.8 * f; }
	public double m_20189_() { return z; }
	public boolean m_20142_() { return sprinting; }
	public boolean m_6060_() { return onFire; }
	public boolean m_5803_() { return sleeping; }
	public CompoundTag m_20240_(CompoundTag tag) { tag.putAll(savedData); return tag; }
	/**
	 * Any slot gives the chest stack, unlike Minecraft.
	 */
	public ItemStack m_6844_(EquipmentSlot slot) { return chest; }
	public ItemStack m_21120_(InteractionHand hand) { return mainHand; }
	public ItemStack m_21211_() { return usingItem ? mainHand : ItemStack.EMPTY; }
	public boolean m_6117_() { return usingItem; }
	public boolean m_21023_(String effect) { return effects.contains(effect); }
	public void m_5496_(String sound, float volume, float pitch) { System.out.println("[sound] " + sound + " from " + name); }
	public LookControl m_21563_() { return new LookControl(); }

	public class LookControl {
		public void m_24960_(Entity entity, float maxYaw, float maxPitch) { lookTarget = entity; }
	}
}
