// Stand-in for Minecraft's ZombieVillager: its cure puts a villager of its name in its place.
package net.minecraft.world.entity.monster;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.level.Level;

public class ZombieVillager extends Monster {
	public ZombieVillager(Level level, String name, double x, double y, double z) { super(level, name, x, y, z); }

	public void cure() {
		level.entities.remove(this);
		Villager villager = new Villager(level, m_7755_().getString(), VillagerProfession.f_35585_, x, y, z);
		ServerLivingEntityEvents.MOB_CONVERSION.invoker().onConversion(this, villager, false);
	}
}
