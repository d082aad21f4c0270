// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	public ServerLevel(MinecraftServer server, ResourceLocation biome) { super(false, biome); server.levels.add(this); }
	public List<ServerPlayer> m_6907_() { return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList(); }

	/**
	 * Only prints, where Minecraft sends particle packets to players nearby.
	 */
	public void m_8767_(String particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		System.out.println("[particles] " + count + " " + particle);
	}
}
