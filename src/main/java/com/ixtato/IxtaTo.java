/*
 * Server-side villager chatter: on every server tick, each online player with a villager within 2
 * blocks may get one chat line from one of those villagers. The line is picked by a chain of
 * situational checks, each with its own random roll, and is built from keys such as ixtato.says
 * wrapping a numbered phrase key. All shared state is tick counters in UUID- or name-keyed maps.
 * onServerTick first ages and sweeps these maps, then reads them for each player. Attack and
 * ranged-weapon events set the annoy counter, which switches speech to the angry pool. Conversions
 * into a Villager go through onVillagerCured, which announces the cure and records the name in
 * RECENT_CURES for later witness lines.
 */
package com.ixtato;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;

public class IxtaTo implements ModInitializer {

	/**
	 * Ticks left, per villager UUID, before that villager is considered again; while above zero it
	 * is skipped. Set to 100 on an annoyed turn, 150 on a silent roll, or one of 180, 210 or 400
	 * after speaking.
	 */
	private final Map<UUID, Integer> villagerCooldowns = new HashMap<>();
	/**
	 * Ticks a player stays annoyed; while above zero, nearby villagers use only the angry pool. An
	 * attack sets it to 1800, and releasing a ranged weapon next to a villager raises it to at
	 * least 600.
	 */
	private final Map<UUID, Integer> playerAnnoyCooldowns = new HashMap<>();
	/**
	 * Ticks before a player may be addressed again; set to 40 after any spoken line, so a player
	 * gets at most one line every 40 ticks.
	 */
	private final Map<UUID, Integer> playerSpeechCooldowns = new HashMap<>();
	/**
	 * Each player's drawing state from the previous tick, compared with the current one to catch
	 * the tick on which the draw ends.
	 */
	private final Map<UUID, Boolean> wasDrawingBow = new HashMap<>();

	/**
	 * Cured villager display names mapped to ticks left; static so the static onVillagerCured can
	 * write it. Two cured villagers with the same name share one entry, and a new cure resets it
	 * to 12000.
	 */
	public static final Map<String, Integer> RECENT_CURES = new HashMap<>();

	/**
	 * Serves the static onVillagerCured, which can't reach the instance random below.
	 */
	private static final Random RANDOM = new Random();

	//  Phrase counts
	private static final int CNT_GENERAL = 379;
	private static final int CNT_RAIN = 13;
	private static final int CNT_BUDDY = 158;
	private static final int CNT_ANGRY = 6;
	private static final int CNT_HERO = 11;
	private static final int CNT_ELYTRA = 9;
	private static final int CNT_SWORD = 9;
	private static final int CNT_BOW = 8;
	private static final int CNT_FIRE = 8;
	private static final int CNT_OTHERPLAYER = 10;
	private static final int CNT_SPRINT = 8;
	public static final int CNT_CURED_SELF = 8;
	private static final int CNT_CURED_WITNESS = 10;
	private static final int CNT_FOREST= 10;
	private static final int CNT_WINTER= 8;
	private static final int CNT_PLAINS = 12;
	private static final int CNT_SAVANNA = 7;
	private static final int CNT_DESERT = 11;
	private static final int CNT_FARMER= 5;
	private static final int CNT_LIBRARIAN = 5;
	private static final int CNT_ARMORER = 4;
	private static final int CNT_NITWIT = 20;
	private static final int CNT_BUTCHER = 13;
	private static final int CNT_CARTOGRAPHER = 4;
	private static final int CNT_FLETCHER = 6;
	private static final int CNT_CLERIC = 4;
	private static final int CNT_FISHERMAN = 4;
	private static final int CNT_LEATHERWORKER = 4;
	private static final int CNT_MASON = 6;
	private static final int CNT_SHEPHERD = 6;
	private static final int CNT_TOOLSMITH = 6;
	private static final int CNT_WEAPONSMITH = 6;

	private final Random random = new Random();

	//  Phrase Builder Methods
	private Component randomPhrase(String prefix, int count) {
		// The index runs from 0 to count - 1, so each count is the exclusive bound of a pool's
		// numbered keys: prefix phrase.general with 379 yields ixtato.phrase.general.0 through
		// ixtato.phrase.general.378.
		return Component.m_237115_("ixtato." + prefix + "." + random.nextInt(count));
	}

	/**
	 * Puts the speaker name and one random phrase from the pool into the two arguments of
	 * ixtato.says; the special keys such as ixtato.night use the same outer shape.
	 */
	private Component buildMessage(String villagerName, String phraseKey, int phraseCount) {
		return Component.m_237110_("ixtato.says",
				villagerName,
				randomPhrase(phraseKey, phraseCount));
	}

	/**
	 * Unlike buildMessage, the inner phrase takes the other villager's name as its own argument,
	 * so buddy keys are built here rather than through randomPhrase.
	 */
	private Component buildBuddyMessage(String villagerName, String otherName) {
		int idx = random.nextInt(CNT_BUDDY);
		Component phrase = Component.m_237110_("ixtato.phrase.buddy." + idx, otherName);
		return Component.m_237110_("ixtato.says", villagerName, phrase);
	}

	/**
	 * Same layout as buildBuddyMessage, with the cured villager's name as the argument of the
	 * inner phrase.
	 */
	private Component buildWitnessMessage(String villagerName, String curedName) {
		int idx = random.nextInt(CNT_CURED_WITNESS);
		Component phrase = Component.m_237110_("ixtato.phrase.cured.witness." + idx, curedName);
		return Component.m_237110_("ixtato.says", villagerName, phrase);
	}

	private boolean isRangedWeapon(ItemStack stack) {
		return stack.m_150930_(Items.f_42411_) || // bow
				stack.m_150930_(Items.f_42717_);   // crossbow
	}

	public static void onVillagerCured(ServerLevel world, BlockPos pos) {
		// Looks for villagers within 2 blocks of the cure position. The one standing at the
		// position is the cured one; the first match is taken only where none stands there.
		AABB searchBox = new AABB(pos).m_82400_(2.0);
		List<Villager> newVillagers = world.m_6443_(
				Villager.class, searchBox, v -> true
		);

		// With no villager near the position, nothing is sent and nothing is recorded in
		// RECENT_CURES.
		if (newVillagers.isEmpty()) return;

		Villager cured = newVillagers.stream().filter(v -> v.m_20183_().equals(pos)).findFirst().orElse(newVillagers.get(0));
		String curedName = cured.m_7755_().getString();

		System.out.println("[IxtaTo] Cure detected: " + curedName);

		Component selfMsg = Component.m_237110_(
				"ixtato.says",
				curedName,
				Component.m_237115_("ixtato.phrase.cured.self." + RANDOM.nextInt(CNT_CURED_SELF))
		);

		// Every player within 16 blocks of the cure position gets the line, whether or not any
		// villager is near them.
		world.m_6443_(
				ServerPlayer.class,
				new AABB(pos).m_82400_(16.0),
				p -> true
		).forEach(p -> p.m_5661_(selfMsg, false));

		cured.m_5496_(SoundEvents.f_12504_, 1.0F, 1.0F);
		// onServerTick lowers this by one per tick and drops it at zero; while present, the name
		// can be picked as witnessTarget for any player.
		RECENT_CURES.put(curedName, 12000);
	}

	@Override
	public void onInitialize() {
		System.out.println("[IxtaTo] Builder system initialized.");

		System.out.println("[IxtaTo] Loaded phrase pools:");
		System.out.println("  general: " + CNT_GENERAL);
		System.out.println("  rain: " + CNT_RAIN);
		System.out.println("  buddy: " + CNT_BUDDY);
		System.out.println("  angry: " + CNT_ANGRY);
		System.out.println("  hero: " + CNT_HERO);
		System.out.println("  elytra: " + CNT_ELYTRA);
		System.out.println("  sword: " + CNT_SWORD);
		System.out.println("  bow: " + CNT_BOW);
		System.out.println("  fire: " + CNT_FIRE);
		System.out.println("  otherplayer: " + CNT_OTHERPLAYER);
		System.out.println("  sprint: " + CNT_SPRINT);
		System.out.println("  cured.self: " + CNT_CURED_SELF);
		System.out.println("  cured.witness: " + CNT_CURED_WITNESS);
		System.out.println("  forest: " + CNT_FOREST);
		System.out.println("  winter: " + CNT_WINTER);
		System.out.println("  plains: " + CNT_PLAINS);
		System.out.println("  savanna: " + CNT_SAVANNA);
		System.out.println("  desert: " + CNT_DESERT);
		System.out.println("  farmer: " + CNT_FARMER);
		System.out.println("  librarian: " + CNT_LIBRARIAN);
		System.out.println("  armorer: " + CNT_ARMORER);
		System.out.println("  nitwit: " + CNT_NITWIT);
		System.out.println("  butcher: " + CNT_BUTCHER);
		System.out.println("  cartographer: " + CNT_CARTOGRAPHER);
		System.out.println("  fletcher: " + CNT_FLETCHER);
		System.out.println("  cleric: " + CNT_CLERIC);
		System.out.println("  fisherman: " + CNT_FISHERMAN);
		System.out.println("  leatherworker: " + CNT_LEATHERWORKER);
		System.out.println("  mason: " + CNT_MASON);
		System.out.println("  shepherd: " + CNT_SHEPHERD);
		System.out.println("  toolsmith: " + CNT_TOOLSMITH);
		System.out.println("  weaponsmith: " + CNT_WEAPONSMITH);

		// START_SERVER_TICK listeners run before END_SERVER_TICK ones within a tick, so
		// GuardSpeaker runs before the countdown and speech in onServerTick.
		ServerTickEvents.END_SERVER_TICK.register(this::onServerTick);
		ServerTickEvents.START_SERVER_TICK.register(new GuardSpeaker());
		// Any conversion whose result is a Villager is handled as a cure, and the converted
		// entity's block position is where onVillagerCured looks for it.
		ServerLivingEntityEvents.MOB_CONVERSION.register((previous, converted, keepEquipment) -> {
			if (converted instanceof Villager) onVillagerCured((ServerLevel) converted.m_9236_(), converted.m_20183_());
		});

		// Writes 1800 outright, so an attack restarts the full annoy period even over a running
		// 600. Returning PASS leaves the attack itself unchanged.
		AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
			if (!world.m_5776_() && entity instanceof Villager) {
				playerAnnoyCooldowns.put(player.m_20148_(), 1800);
			}
			return InteractionResult.PASS;
		});

		// Acts only when the held stack matches f_42386_ and the villager's profession is f_35585_
		// or f_35596_ (the latter is also the profession the nitwit branch tests). It then plays a
		// sound and particles and returns SUCCESS, which ends handling of the use; every other
		// case returns PASS.
		UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
			if (world.f_46443_)  // client-side
				return InteractionResult.PASS;

			if (entity instanceof Villager) {
				Villager villager = (Villager) entity;
				ItemStack stack = player.m_21120_(hand);

				if (stack.m_150930_(Items.f_42386_)) {
					VillagerData data = villager.m_7141_();

					if (data.m_35571_() == VillagerProfession.f_35585_ ||
							data.m_35571_() == VillagerProfession.f_35596_) {

						stack.m_41774_(1);
						world.m_5594_(null, villager.m_20183_(), SoundEvents.f_12275_, SoundSource.NEUTRAL, 1.0f, 1.0f);
						((ServerLevel) world).m_8767_(ParticleTypes.f_123748_,
								villager.m_20185_(), villager.m_20227_(1.0), villager.m_20189_(),
								10, 0.3, 0.3, 0.3, 0.02);
						System.out.println("[Builder] Villager converted into Builder profession!");

						return InteractionResult.SUCCESS;
					}
				}
			}
			return InteractionResult.PASS;
		});
	}

	/**
	 * Per tick: ages all timers, then for each online player checks for a ranged-weapon release,
	 * then, unless the player's speech timer runs, lets at most one villager within 2 blocks
	 * speak.
	 */
	private void onServerTick(MinecraftServer server) {
		//count down cooldowns
		villagerCooldowns.replaceAll((uuid, cd) -> Math.max(0, cd - 1));
		playerAnnoyCooldowns.replaceAll((uuid, cd) -> Math.max(0, cd - 1));
		playerSpeechCooldowns.replaceAll((uuid, cd) -> Math.max(0, cd - 1));
		// No floor here, unlike the three maps above; the sweep below removes entries at zero or
		// below instead.
		RECENT_CURES.replaceAll((cureName, cd) -> cd - 1);

		//delete them once they reach 0
		villagerCooldowns.entrySet().removeIf(e -> e.getValue() == 0);
		// Decrementing before removal means a timer set to N blocks exactly N - 1 later ticks: a
		// speech timer set to 40 on tick T reads 39 on T+1 and is gone on T+40, when the player
		// can be addressed again.
		playerAnnoyCooldowns.entrySet().removeIf(e -> e.getValue() == 0);
		playerSpeechCooldowns.entrySet().removeIf(e -> e.getValue() == 0);
		RECENT_CURES.entrySet().removeIf(e -> e.getValue() <= 0);

		for (ServerPlayer player : server.m_6846_().m_11314_()) {
			UUID playerId = player.m_20148_();

			// Counts as drawing only while the item in use is a bow or crossbow according to
			// isRangedWeapon.
			boolean currentlyDrawing = player.m_6117_()
					&& isRangedWeapon(player.m_21211_());

			boolean wasDrawing = wasDrawingBow.getOrDefault(playerId, false);
			// True only on the first tick after drawing stops, so one release triggers once, and
			// only with a villager within 2 blocks of the player's box.
			if (wasDrawing && !currentlyDrawing) {
				AABB talkBox = player.m_20191_().m_82400_(2.0);
				boolean villagerNearby = !player.m_9236_()
						.m_6249_(player, talkBox, e -> e instanceof Villager)
						.isEmpty();

				if (villagerNearby) {
					int current = playerAnnoyCooldowns.getOrDefault(playerId, 0);
					// Raises to 600 but never lowers, so a release during an attack's 1800 leaves
					// that value.
					if (current < 600) {
						playerAnnoyCooldowns.put(playerId, 600);
					}
				}
			}
			// Stored before the speech-cooldown skip below, so the previous state stays current on
			// skipped ticks; otherwise a stale true could report a release on a later tick.
			wasDrawingBow.put(playerId, currentlyDrawing);

			// Read after the release check, so a release on this tick already counts as annoyance.
			boolean isAnnoyed = playerAnnoyCooldowns.getOrDefault(playerId, 0) > 0;

			boolean hasSpeechCooldown = playerSpeechCooldowns.getOrDefault(playerId, 0) > 0;
			if (hasSpeechCooldown)
				continue;

			AABB playerBox = player.m_20191_().m_82400_(2.0);
			List<Entity> nearby = player.m_9236_()
					.m_6249_(player, playerBox, e -> e instanceof Villager);

			boolean isRaining = player.m_9236_().m_46471_();
			boolean isOnFire = player.m_6060_();
			boolean isSprinting = player.m_20142_();
			boolean hasElytra = player.m_6844_(EquipmentSlot.CHEST).m_150930_(Items.f_42741_);
			boolean holdingSword = player.m_21120_(InteractionHand.MAIN_HAND).m_150930_(Items.f_42420_)
					|| player.m_21120_(InteractionHand.MAIN_HAND).m_150930_(Items.f_42425_)
					|| player.m_21120_(InteractionHand.MAIN_HAND).m_150930_(Items.f_42383_)
					|| player.m_21120_(InteractionHand.MAIN_HAND).m_150930_(Items.f_42430_)
					|| player.m_21120_(InteractionHand.MAIN_HAND).m_150930_(Items.f_42388_)
					|| player.m_21120_(InteractionHand.MAIN_HAND).m_150930_(Items.f_42393_);
			boolean isHero = player.m_21023_(MobEffects.f_19595_);

			boolean otherPlayerNearby = !player.m_9236_()
					.m_6249_(player, playerBox, e -> e instanceof ServerPlayer)
					.isEmpty();
			AABB horizontalBox = player.m_20191_().m_82377_(8.0, 1.0, 8.0); // x,y,z radius
			// Monsters count within 8 blocks horizontally but only 1 block vertically.
			boolean dangerNearby = !player.m_9236_()
					.m_6249_(player, horizontalBox, e -> e instanceof Monster)
					.isEmpty();

			// One cured name per player per tick, picked by skipping a random number of entries in
			// the map's iteration order: with three names, skip is 0, 1 or 2. It is null when no
			// cure is recent, which disables the witness branch.
			String witnessTarget = RECENT_CURES.isEmpty()
					? null
					: RECENT_CURES.keySet().stream()
					.skip(random.nextInt(RECENT_CURES.size()))
					.findFirst().orElse(null);

			// Villagers are tried in list order. Each one is skipped on its own timer, stays
			// silent, or speaks. A spoken line or an annoyed turn ends the loop.
			for (Entity entity : nearby) {
				if (entity instanceof Villager villager) {
					UUID villagerId = villager.m_20148_();
					// Makes sure an entry exists for the get below, re-created at 0 after the sweep
					// above removed it; the countdown itself is only the global one.
					villagerCooldowns.putIfAbsent(villagerId, 0);

					// Annoyed: the first villager off its timer takes the turn, and the break
					// applies even when it stays silent, so no other villager speaks to this
					// player this tick.
					if (isAnnoyed) {
						if (villagerCooldowns.getOrDefault(villagerId, 0) > 0) continue;
						// 75% chance to speak while annoyed
						if (random.nextInt(4) < 3) {
							Component msg = buildMessage(villager.m_7755_().getString(), "phrase.angry", CNT_ANGRY);
							player.m_5661_(msg, false);
							villager.m_5496_(SoundEvents.f_12507_, 1.0F, 1.0F);
							playerSpeechCooldowns.put(playerId, 40);
						} else {
							System.out.println(villager.m_7755_().getString() + " chooses to stay silent this time (annoyed).");
						}
						// The villager waits 100 ticks either way, but the player's speech timer
						// is set only when it spoke, so after a silent turn the next villager in
						// the list can try on the next tick.
						villagerCooldowns.put(villagerId, 100);
						break;
					}

					// Plain get works because putIfAbsent above guaranteed the entry.
					if (villagerCooldowns.get(villagerId) > 0) continue;

					// Half of eligible villagers stay silent for 150 ticks, and continue lets the
					// next villager in the list try within the same tick.
					if (random.nextInt(2) == 1) {
						System.out.println(villager.m_7755_().getString() + " chooses to stay silent this time.");
						villagerCooldowns.put(villagerId, 150);
						continue;
					}

					Component message;
					String name = villager.m_7755_().getString();
					// Reduces the world time to 0 to 23999; for example 30000 becomes 6000.
					long timeOfDay = player.m_9236_().m_46468_() % 24000;
					var biomeKey = player.m_9236_().m_204166_(player.m_20183_())
							.m_203543_().orElse(null);
					String biomeId = (biomeKey != null) ? biomeKey.m_135782_().toString() : "";

					// Sleep check
					if (villager.m_5803_()) {
						message = Component.m_237110_("ixtato.says",
								name, Component.m_237115_("ixtato.sleeping"));
					}

					//Regular messages; around wakeup there is a chance of the morning message instead
					else if (timeOfDay < 23500 && timeOfDay > 4000 || random.nextInt(4) != 0) {

					//Night message
					if (timeOfDay >= 12000 && timeOfDay <= 23000 && random.nextInt(4) == 0) {
						// Night is 12000 to 23000 inclusive, with a 1-in-4 chance. The checks
						// below form a priority chain where each branch rolls its own chance and a
						// failed roll falls through to the next, so with both rain and danger
						// present, the danger line comes only after the 2-in-3 rain miss.
						message = Component.m_237110_("ixtato.says",
							name, Component.m_237115_("ixtato.night"));
					}

					else if (isRaining && random.nextInt(3) == 0) {
							message = buildMessage(name, "phrase.rain", CNT_RAIN);
						}

					else if (dangerNearby && random.nextInt(10) < 9) {
						// 9 rolls in 10 succeed, so nearby monsters usually win over every branch
						// below.
						message = Component.m_237110_("ixtato.says",
								name, Component.m_237115_("ixtato.danger"));
					}
					else if (isOnFire && random.nextInt(3) == 0) {
						message = buildMessage(name, "phrase.fire", CNT_FIRE);
					}
						else if (isSprinting && random.nextInt(12) == 0) {
							message = buildMessage(name, "phrase.sprint", CNT_SPRINT);
						}
						else if (witnessTarget != null && random.nextInt(2) == 0) {
							// The cured villager named here need not be near this player or this
							// villager.
							message = buildWitnessMessage(name, witnessTarget);
						}
						else if (isHero && random.nextInt(100) < 80) {
							// Succeeds on 80 of 100 rolls.
							message = buildMessage(name, "phrase.hero", CNT_HERO);
							villager.m_5496_(SoundEvents.f_12504_, 1.0F, 1.0F);
						}
						else if (hasElytra && random.nextInt(3) == 0) {
							message = buildMessage(name, "phrase.elytra", CNT_ELYTRA);
							villager.m_5496_(SoundEvents.f_12504_, 1.0F, 1.0F);
						}
						else if (holdingSword && random.nextInt(3) == 0) {
							message = buildMessage(name, "phrase.sword", CNT_SWORD);
							villager.m_5496_(SoundEvents.f_12503_, 1.0F, 1.5F);
						}
						else if (otherPlayerNearby && random.nextInt(4) == 0) {
							message = buildMessage(name, "phrase.otherplayer", CNT_OTHERPLAYER);
						}


						//Biome messages
						else if ((biomeId.contains("snow") || biomeId.contains("ice") || biomeId.contains("frozen")) && random.nextInt(3) == 0) {
							// Snow, ice and frozen are tested before forest, so an id matching
							// both gets the winter roll first.
							message = buildMessage(name, "phrase.biome.winter", CNT_WINTER);
						}
						else if ((biomeId.contains("forest") || biomeId.contains("jungle")) && random.nextInt(4) == 0) {
							message = buildMessage(name, "phrase.biome.forest", CNT_FOREST);
						}
						else if ((biomeId.equals("minecraft:plains") || biomeId.contains("minecraft:sunflower_plains")) && random.nextInt(4) == 0) {
							// Plain counts only on an exact id match; sunflower plains counts on a
							// substring match.
							message = buildMessage(name, "phrase.biome.plains", CNT_PLAINS);
						}
						else if (biomeId.contains("savanna") && random.nextInt(4) == 0) {
							message = buildMessage(name, "phrase.biome.savanna", CNT_SAVANNA);
						}
						else if (biomeId.contains("desert") && random.nextInt(4) == 0) {
							message = buildMessage(name, "phrase.biome.desert", CNT_DESERT);
						}

						//Professions
						else if (villager.m_7141_().m_35571_() == VillagerProfession.f_35590_ && random.nextInt(4) == 0) {
							// Each profession branch compares the villager's profession by
							// identity and rolls 1 in 4; professions not listed here fall through
							// to the buddy roll.
							message = buildMessage(name, "phrase.profession.farmer", CNT_FARMER);
						}
						else if (villager.m_7141_().m_35571_() == VillagerProfession.f_35594_ && random.nextInt(4) == 0) {
							message = buildMessage(name, "phrase.profession.librarian", CNT_LIBRARIAN);
						}
						else if (villager.m_7141_().m_35571_() == VillagerProfession.f_35586_ && random.nextInt(4) == 0) {
							message = buildMessage(name, "phrase.profession.armorer", CNT_ARMORER);
						}
						else if (villager.m_7141_().m_35571_() == VillagerProfession.f_35587_ && random.nextInt(4) == 0) {
							message = buildMessage(name, "phrase.profession.butcher", CNT_BUTCHER);
						}
						else if (villager.m_7141_().m_35571_() == VillagerProfession.f_35592_ && random.nextInt(4) == 0) {
							message = buildMessage(name, "phrase.profession.fletcher", CNT_FLETCHER);
						}
						else if (villager.m_7141_().m_35571_() == VillagerProfession.f_35588_ && random.nextInt(4) == 0) {
							message = buildMessage(name, "phrase.profession.cartographer", CNT_CARTOGRAPHER);
						}
						else if (villager.m_7141_().m_35571_() == VillagerProfession.f_35589_ && random.nextInt(4) == 0) {
							message = buildMessage(name, "phrase.profession.cleric", CNT_CLERIC);
						}

						else if (villager.m_7141_().m_35571_() == VillagerProfession.f_35591_ && random.nextInt(4) == 0) {
							message = buildMessage(name, "phrase.profession.fisherman", CNT_FISHERMAN);
						}
						else if (villager.m_7141_().m_35571_() == VillagerProfession.f_35593_&& random.nextInt(4) == 0) {
							message = buildMessage(name, "phrase.profession.leatherworker", CNT_LEATHERWORKER);
						}
						else if (villager.m_7141_().m_35571_() == VillagerProfession.f_35595_ && random.nextInt(4) == 0) {
							message = buildMessage(name, "phrase.profession.mason", CNT_MASON);
						}
						else if (villager.m_7141_().m_35571_() == VillagerProfession.f_35597_ && random.nextInt(4) == 0) {
							message = buildMessage(name, "phrase.profession.shepherd", CNT_SHEPHERD);
						}
						else if (villager.m_7141_().m_35571_() == VillagerProfession.f_35598_ && random.nextInt(4) == 0) {
							message = buildMessage(name, "phrase.profession.toolsmith", CNT_TOOLSMITH);
						}
						else if (villager.m_7141_().m_35571_() == VillagerProfession.f_35599_ && random.nextInt(4) == 0) {
							message = buildMessage(name, "phrase.profession.weaponsmith", CNT_WEAPONSMITH);
						}
						else if (villager.m_7141_().m_35571_() == VillagerProfession.f_35596_ && random.nextInt(4) == 0) {
							message = buildMessage(name, "phrase.profession.nitwit", CNT_NITWIT);
						}

						//Buddy
						else if (random.nextInt(4) == 0) {
							// Takes any other villager from the same 2-block list; the cast can't
							// fail because nearby was filtered to villagers.
							Villager otherVillager = nearby.stream()
									.map(e -> (Villager) e)
									.filter(v -> !v.m_20148_().equals(villagerId))
									.findAny()
									.orElse(null);

							if (otherVillager != null) {
								message = buildBuddyMessage(name, otherVillager.m_7755_().getString());
							} else {
								// A villager with no neighbour in the list falls back to a general
								// line.
								message = buildMessage(name, "phrase.general", CNT_GENERAL);
							}
						}
						//General message (fallback)
						else {
							message = buildMessage(name, "phrase.general", CNT_GENERAL);
						}
					} else {
						// Reached only when timeOfDay is 4000 or less or 23500 or more and the
						// 1-in-4 roll came up 0. At 2000 the roll decides, while at 10000 it is
						// never made, because the first test already passes.
						message = Component.m_237110_("ixtato.says",
								name, Component.m_237115_("ixtato.morning"));
					}

					// Send the selected message to the player
					player.m_5661_(message, false);
					villager.m_21563_().m_24960_(player, 30.0F, 30.0F);
					villager.m_5496_(SoundEvents.f_12503_, 1.0F, 1.0F);

					// Each of the three lengths is equally likely.
					int[] cooldownOptions = {180, 210, 400};
					villagerCooldowns.put(villagerId, cooldownOptions[random.nextInt(cooldownOptions.length)]);
					// The player's 40-tick timer and the break make this the only villager that
					// speaks to this player this tick.
					playerSpeechCooldowns.put(playerId, 40);
					break;
				}
			}
		}
	}

}
