// Stand-in for Minecraft's Villager.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Villager extends Entity {
	private final VillagerData data;

	public Villager(Level level, String name, VillagerProfession profession, double x, double y, double z) {
		super(level, name, x, y, z);
		data = new VillagerData(profession);
	}

	public VillagerData m_7141_() { return data; }
}
