// Stand-in for Minecraft's Monster.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Monster extends Entity {
	public Monster(Level level, String name, double x, double y, double z) { super(level, name, x, y, z); }
}
