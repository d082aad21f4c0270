/*
 * Sends random chat lines from nearby guard entities to players, run at the start of every server
 * tick. Each tick first counts down the per-guard cooldowns. It then walks every level's players
 * and looks for entities of the guard type inside each player's grown bounding box. Only the first
 * guard found is handled, and the method then returns, so at most one guard acts per tick. An
 * angry guard talks half the time and a calm one talks one time in four; either outcome puts that
 * guard on the shared cooldown.
 */
package com.ixtato;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class GuardSpeaker implements ServerTickEvents.StartTick {

    /**
     * The guard type is looked up by this id on every tick; if the id resolves to nothing, no
     * guard ever speaks.
     */
    private static final ResourceLocation GUARD_ID = new ResourceLocation("guardvillagers", "guard");

    /**
     * With the countdown in onStartTick, a guard given 200 at tick T reaches 0 and becomes
     * eligible again at tick T+200.
     */
    private static final int COOLDOWN_TICKS = 200; // 10 seconds

    /**
     * Keyed by guard UUID and holding the ticks left before that guard may act again; entries
     * exist only while the value is positive.
     */
    private final Map<UUID, Integer> guardCooldowns = new HashMap<>();
    private final Random random = new Random();

    /**
     * Picks are uniform over the whole array, so a comment group with more lines is chosen more
     * often.
     */
    private final String[] phrases = {
            // Complaints
            "Ugh, these boots hurt my feet.",
            "I swear, the food here gets worse every day.",
            "Why does it always have to be me on watch?",
            "Too much walking, not enough pay.",
            "Another night stuck on patrol, just great.",

            // Humorous & random
            "My boots squeak louder than the spiders.",
            "I wonder what happened to the old captain.",
            "Used to write poetry... now I write patrol reports.",
            "Been three years since I saw the sea.",
            "Can't remember the last time I slept a full night.",

            // Coughs, whispers, pains
            "*cough* I shouldn’t have eaten that rotten flesh...",
            "My back’s been killing me lately.",
            "I miss the good old days—fewer creepers.",
            "*sniff* Cold season’s the worst.",
            "Sometimes I wonder if the village even notices us.",
            "Used to be a healer’s apprentice before this job.",
            "This cold wind always gives me a headache.",

            // Curt or offering help
            "Go bother someone else.",
            "I’m busy, don’t waste my time.",
            "Keep your distance.",
            "I’m not your buddy, pal.",
            "Need a hand? I’m nearby.",
            "Watch your step, holes everywhere.",
            "If you need help, just shout.",
            "Stay close, it’s safer that way.",

            // Wisely trying to help
            "Keep your sword ready.",
            "Don’t drop your guard.",
            "Stay alert, things get rough at night.",
            "Stick to the path.",

            // Lighthearted
            "I bet a creeper could outrun me!",
            "Sometimes I dream of a quiet farm life.",
            "Heard a creeper hum a tune once.",
            "Wonder if skeletons get headaches from all that rattling.",
            "Do you think zombies gossip too?",
            "Sometimes I talk to the chickens.",
            "Ever seen a skeleton dance? Neither have I.",

            // Professional only
            "Shift change in five minutes.",
            "All clear on this side.",
            "Nothing’s stirring, for once.",
            "Keep your eyes peeled."
    };

    private final String[] angryPhrases = {
            "Stop right there criminal scum!",
            "Die, mongrel!",
            "This is your end!",
            "You’re dead!",
            "Face justice!",
            "You’ll regret this!"
    };

    @Override
    public void onStartTick(MinecraftServer server) {
        guardCooldowns.replaceAll((uuid, cooldown) -> Math.max(0, cooldown - 1));
        // Dropping zero entries keeps the map from growing, and a dropped guard reads as 0 from
        // getOrDefault, so it can act in this same tick.
        guardCooldowns.entrySet().removeIf(entry -> entry.getValue() == 0);

        // This returns after the countdown above, so cooldowns still expire while the guard type
        // is missing.
        EntityType<?> guardType = BuiltInRegistries.f_256780_.m_6612_(GUARD_ID).orElse(null);
        if (guardType == null) return;

        for (ServerLevel world : server.m_129785_()) {
            // Iterate players
            for (ServerPlayer player : world.m_6907_()) {
                // Only entities whose type is the resolved guard type pass the filter, so other
                // mobs in the box are ignored.
                List<Entity> guards = world.m_6443_(
                        Entity.class,
                        player.m_20191_().m_82400_(3.0), // player's box grown by 3 blocks
                        entity -> entity.m_6095_() == guardType
                );

                // When no guard is near this player, the loop moves on to the next player rather
                // than ending the tick.
                if (guards.isEmpty()) continue;

                // Pick the first guard found
                Entity guard = guards.get(0);
                UUID guardId = guard.m_20148_();

                // A cooling guard skips the whole player, so other guards later in the list near
                // that same player are not tried this tick.
                if (guardCooldowns.getOrDefault(guardId, 0) > 0) continue;

                CompoundTag nbt = guard.m_20240_(new CompoundTag());
                // Only a positive value counts as angry; zero or negative takes the calm branch.
                int angerTime = nbt.m_128451_("AngerTime");

                // This name prefixes the chat line, e.g. "Guard says: Keep your eyes peeled."
                String guardName = guard.m_7755_().getString();

                if (angerTime > 0) {
                    // Angry guard
                    if (random.nextBoolean()) {
                        String phrase = angryPhrases[random.nextInt(angryPhrases.length)];
                        String message = guardName + " angrily says: " + phrase;
                        player.f_8906_.m_9829_(new ClientboundSystemChatPacket(Component.m_237113_(message), false));
                    } else {
                        // Silence goes only to standard output, not to the player.
                        System.out.println(guardName + " chooses to stay silent this time.");
                    }
                    // The cooldown is set whether the guard spoke or not, so one guard is not
                    // rerolled on every tick.
                    guardCooldowns.put(guardId, COOLDOWN_TICKS);
                } else {
                    // Normal speaking
                    if (random.nextInt(4) < 3) {
                        // nextInt(4) yields 0 to 3, so 0, 1 and 2 mean silence and only 3 leads to
                        // speech, a one-in-four chance.
                        guardCooldowns.put(guardId, COOLDOWN_TICKS);
                        System.out.println(guardName + " chooses to stay silent this time.");
                    } else {
                        String phrase = phrases[random.nextInt(phrases.length)];
                        String message = guardName + " says: " + phrase;
                        player.f_8906_.m_9829_(new ClientboundSystemChatPacket(Component.m_237113_(message), false));
                        // Same 200-tick wait as after silence, so talking and keeping quiet both
                        // space out this guard's next chance.
                        guardCooldowns.put(guardId, COOLDOWN_TICKS);
                    }
                }
                // Only process one guard per tick
                return;
            }
        }
    }


}
