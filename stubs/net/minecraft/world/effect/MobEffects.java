// Stand-in for Minecraft's MobEffects.
package net.minecraft.world.effect;

public final class MobEffects {
	public static final String f_19595_ = "hero_of_the_village";
}
