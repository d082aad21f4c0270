// Tests of the mod's jobs: loaded through fabric.mod.json, run by the stand-in server's ticks and player actions.
package com.ixtato;

import static net.minecraft.world.entity.npc.VillagerProfession.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.npc.*;
import org.junit.jupiter.api.*;

class IxtaToTest {
	static final ResourceLocation PLAINS = new ResourceLocation("minecraft", "plains");
	final MinecraftServer server = new MinecraftServer();
	final ServerLevel level = new ServerLevel(server, PLAINS);
	final ServerPlayer steve = new ServerPlayer(level, "Steve", 0, 64, 0);

	@BeforeAll
	static void loadMod() throws Exception { Main.loadMods(); }

	@BeforeEach
	void setUp() { level.dayTime = 6000; }

	Villager villager(String name, VillagerProfession profession, double x) { return new Villager(level, name, profession, x, 64, 0); }

	/** Ticks until Steve is told something; that line, or null. */
	String said(int ticks) {
		int before = steve.chat.size();
		for (int i = 0; i < ticks && steve.chat.size() == before; i++) server.runTicks(1);
		return steve.chat.size() > before ? steve.chat.get(before) : null;
	}

	@Test
	void villagerBesidePlayerSpeaks() {
		villager("Bob", f_35590_, 1.5);
		assertTrue(said(3000).startsWith("Bob says: "));
	}
}
