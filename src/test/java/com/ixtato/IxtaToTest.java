// Tests of the mod's jobs: loaded through fabric.mod.json, run by the stand-in server's ticks and player actions.
package com.ixtato;

import static net.minecraft.world.InteractionResult.*;
import static net.minecraft.world.entity.npc.VillagerProfession.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.*;
import java.util.stream.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.*;

/**
 * JUnit makes a new instance per test, so each test has its own server, level and Steve at the
 * origin; listeners from loadMod persist in static events.
 */
class IxtaToTest {
	static final Map<?, ?> LANG = new Gson().fromJson(new InputStreamReader(IxtaToTest.class.getResourceAsStream("/assets/ixtato/lang/en_us.json")), Map.class);
	static final ResourceLocation PLAINS = new ResourceLocation("minecraft", "plains");
	final MinecraftServer server = new MinecraftServer();
	final ServerLevel level = new ServerLevel(server, PLAINS);
	final ServerPlayer steve = new ServerPlayer(level, "Steve", 0, 64, 0);

	@BeforeAll
	static void loadMod() throws Exception { Main.loadMods(); }

	@BeforeEach
	void setUp() { level.dayTime = 6000; IxtaTo.RECENT_CURES.clear(); }

	/**
	 * Steve is at the origin, so x is the villager's distance from him.
	 */
	Villager villager(String name, VillagerProfession profession, double x) { return new Villager(level, name, profession, x, 64, 0); }

	/** Ticks until Steve is told something; that line, or null. */
	String said(int ticks) {
		// Lines from before the call are ignored; ticking one at a time stops on the first new
		// line, else all ticks run and null comes back.
		int before = steve.chat.size();
		for (int i = 0; i < ticks && steve.chat.size() == before; i++) server.runTicks(1);
		return steve.chat.size() > before ? steve.chat.get(before) : null;
	}

	boolean inPool(String line, String name, String pool) {
		// True when the line is the name, " says: ", then the text of any key under
		// ixtato.phrase.<pool>.
		return LANG.keySet().stream().anyMatch(k -> k.toString().startsWith("ixtato.phrase." + pool + ".") && line.equals(name + " says: " + LANG.get(k)));
	}

	@Test
	void villagerBesidePlayerSpeaksPhraseFromLanguageFile() {
		villager("Bob", f_35590_, 1.5);
		String line = said(3000);
		// Ten characters is the length of "Bob says: ".
		assertTrue(line.startsWith("Bob says: ") && LANG.containsValue(line.substring(10)), line);
	}

	@Test
	void sleepingVillagerSaysSleepingLine() {
		villager("Bob", f_35590_, 1.5).sleeping = true;
		assertEquals("Bob says: " + LANG.get("ixtato.sleeping"), said(3000));
	}

	@Test
	void everyPoolHasItsCountOfKeysFromZero() throws Exception {
		for (Field field : IxtaTo.class.getDeclaredFields()) {
			// Fields not named CNT_, and CNT_BOW, are skipped.
			if (!field.getName().startsWith("CNT_") || field.getName().equals("CNT_BOW")) continue;
			field.setAccessible(true);
			// A field CNT_A_B gives the prefix ixtato.phrase.a.b., optionally with biome. or
			// profession. after phrase.
			String pool = "ixtato\\.phrase\\.(biome\\.|profession\\.)?" + field.getName().substring(4).toLowerCase().replace('_', '.') + "\\.";
			Set<String> indices = LANG.keySet().stream().map(Object::toString).filter(k -> k.matches(pool + "\\d+")).map(k -> k.replaceAll(pool, "")).collect(Collectors.toSet());
			// Indices of plain, biome and profession keys together must be exactly 0 to count
			// minus 1: a count of 3 needs .0, .1 and .2 only.
			assertEquals(IntStream.range(0, field.getInt(null)).mapToObj(String::valueOf).collect(Collectors.toSet()), indices, field.getName());
		}
	}

	@Test
	void villagerWaitsItsShortestCooldownBetweenLines() {
		villager("Bob", f_35590_, 1.5);
		// last starts far back so the first line passes; lines at ticks 200 and 379 would fail the
		// 180-tick gap.
		for (int tick = 0, last = -1000; tick < 6000; tick++) {
			if (said(1) == null) continue;
			assertTrue(tick - last >= 180, "spoke again after " + (tick - last) + " ticks");
			last = tick;
		}
	}

	@Test
	void curedVillagerSpeaksAndIsRememberedNotItsNeighbour() {
		villager("Ann", f_35590_, 1.5);
		// The conversion event fires inside cure, so Zed's line is in chat before any tick; Ann,
		// also near, must not be remembered.
		new ZombieVillager(level, "Zed", 0.5, 64, -1).cure();
		assertTrue(inPool(steve.chat.get(0), "Zed", "cured.self"), steve.chat.get(0));
		assertEquals(Set.of("Zed"), IxtaTo.RECENT_CURES.keySet());
	}

	@Test
	void cureWithNoVillagerNearDoesNothing() {
		// Steve is the only entity, so no villager is near.
		IxtaTo.onVillagerCured(level, new BlockPos(1, 64, 0));
		assertTrue(steve.chat.isEmpty() && IxtaTo.RECENT_CURES.isEmpty());
	}

	@Test
	void hitVillagerGivesAngryReplies() {
		assertEquals(PASS, steve.attack(villager("Bob", f_35590_, 1.5)));
		String line = said(3000);
		assertTrue(inPool(line, "Bob", "angry"), line);
	}

	Villager drawBowAndReleaseWithVillagerAt(double x) {
		steve.mainHand = new ItemStack(Items.f_42411_, 1);
		steve.usingItem = true;
		server.runTicks(1);
		steve.usingItem = false;
		// Bob is added after the draw tick, so the first tick that sees the bow released also sees
		// him at x.
		return villager("Bob", f_35590_, x);
	}

	@Test
	void bowDrawEndingByVillagerAnnoys() {
		drawBowAndReleaseWithVillagerAt(1.5);
		String line = said(600);
		assertTrue(inPool(line, "Bob", "angry"), line);
	}

	@Test
	void bowDrawEndingWithNoVillagerNearDoesNotAnnoy() {
		Villager bob = drawBowAndReleaseWithVillagerAt(10);
		// That tick sees the release with Bob ten blocks off; only then does he move beside Steve.
		server.runTicks(1);
		bob.x = 1.5;
		String line = said(3000);
		assertFalse(inPool(line, "Bob", "angry"), line);
	}

	@Test
	void ironAxeIsUsedOnlyOnUnemployedOrNitwitOnServer() {
		steve.mainHand = new ItemStack(Items.f_42386_, 2);
		assertEquals(PASS, steve.interactOn(villager("Bob", f_35590_, 1.5)));
		assertEquals(SUCCESS, steve.interactOn(villager("Nit", f_35596_, -1.5)));
		// Only the nitwit's use took an axe: 2 became 1.
		assertEquals(1, steve.mainHand.count);
		// Alex's level is client side and outside the server; the shared stack must stay at 1.
		ServerPlayer alex = new ServerPlayer(new Level(true, PLAINS), "Alex", 0, 64, 0);
		alex.mainHand = steve.mainHand;
		assertEquals(PASS, alex.interactOn(new Villager(alex.m_9236_(), "Nat", f_35596_, 1, 64, 0)));
		assertEquals(1, alex.mainHand.count);
	}

	@Test
	void guardSpeaksOnlyWhenItsTypeIsRegisteredAndAngrilyWhenAngry() {
		Entity guard = new Entity(level, "Guard", 1.5, 64, 0);
		guard.type = new EntityType<>(new ResourceLocation("guardvillagers", "guard"));
		assertNull(said(2000));
		BuiltInRegistries.f_256780_.put(guard.type.id(), guard.type);
		assertTrue(said(12000).startsWith("Guard says: "));
		// AngerTime in the saved data is expected to switch to the angry form.
		guard.savedData.put("AngerTime", 100);
		assertTrue(said(3000).startsWith("Guard angrily says: "));
		// The registry is static, so later tests must not see the guard type.
		BuiltInRegistries.f_256780_.clear();
	}
}
