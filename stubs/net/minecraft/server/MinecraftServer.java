// Stand-in for Minecraft's server: a tick fires Fabric's start and end tick events around the levels' tick.
package net.minecraft.server;

import java.util.*;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.level.*;

public class MinecraftServer {
	public final List<ServerLevel> levels = new ArrayList<>();

	public PlayerList m_6846_() { return new PlayerList(); }
	public Iterable<ServerLevel> m_129785_() { return levels; }

	public void runTicks(int ticks) {
		for (int i = 0; i < ticks; i++) {
			ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(this);
			levels.forEach(level -> level.dayTime++);
			ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
		}
	}

	public class PlayerList {
		public List<ServerPlayer> m_11314_() { return levels.stream().flatMap(l -> l.m_6907_().stream()).toList(); }
	}
}
