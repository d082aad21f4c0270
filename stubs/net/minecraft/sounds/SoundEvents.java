// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

public final class SoundEvents {
	public static final String f_12503_ = "entity.villager.ambient", f_12504_ = "entity.villager.celebrate";
	public static final String f_12507_ = "entity.villager.no", f_12275_ = "entity.player.levelup";
}
