// Stand-in launcher: loads the mods from fabric.mod.json as Fabric's loader does, then plays a scene on the stand-in server.
package net.minecraft.server;

import com.google.gson.*;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Collections;
import net.fabricmc.api.ModInitializer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.item.*;

public final class Main {
	/** Creates each "main" entry point named in a fabric.mod.json on the classpath and calls onInitialize(). */
	public static void loadMods() throws Exception {
		// Only string entries under entrypoints.main are read; Fabric's loader also accepts
		// objects naming an adapter.
		for (URL mod : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json")))
			for (JsonElement main : JsonParser.parseReader(new InputStreamReader(mod.openStream(), "UTF-8")).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main"))
				((ModInitializer) Class.forName(main.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
	}

	/**
	 * Plays one fixed scene and returns, unlike Minecraft's Main, which starts a dedicated server.
	 */
	public static void main(String[] args) throws Exception {
		loadMods();
		MinecraftServer server = new MinecraftServer();
		ServerLevel level = new ServerLevel(server, new ResourceLocation("minecraft", "plains"));
		level.dayTime = 6000;
		ServerPlayer steve = new ServerPlayer(level, "Steve", 0, 64, 0);
		Villager bob = new Villager(level, "Bob", VillagerProfession.f_35590_, 1.5, 64, 0);
		Villager nit = new Villager(level, "Nit", VillagerProfession.f_35596_, -1.5, 64, 0);
		new Villager(level, "Ann", VillagerProfession.f_35594_, 0, 64, 1.5);
		step("Steve meets Bob the farmer, Nit the nitwit and Ann", server, 800);
		new ZombieVillager(level, "Zed", 0, 64, -1.5).cure();
		step("Zed the zombie villager is cured", server, 800);
		Entity guard = new Entity(level, "Guard", 0, 64, -2.5);
		guard.type = new EntityType<>(new ResourceLocation("guardvillagers", "guard"));
		BuiltInRegistries.f_256780_.put(guard.type.id(), guard.type);
		step("the guard mod's guard stands by", server, 2000);
		guard.savedData.put("AngerTime", 600);
		step("the guard is angry", server, 600);
		steve.mainHand = new ItemStack(Items.f_42386_, 2);
		System.out.println("== iron axe on Nit: " + steve.interactOn(nit) + ", on Bob: " + steve.interactOn(bob) + ", axes left: " + steve.mainHand.count);
		steve.mainHand = new ItemStack(Items.f_42411_, 1);
		steve.usingItem = true;
		server.runTicks(1);
		steve.usingItem = false;
		step("Steve looses a bow", server, 600);
		steve.attack(bob);
		step("Steve hits Bob", server, 600);
	}

	private static void step(String what, MinecraftServer server, int ticks) {
		System.out.println("== " + what);
		server.runTicks(ticks);
	}
}
