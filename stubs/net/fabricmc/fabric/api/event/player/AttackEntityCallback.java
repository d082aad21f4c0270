// Stand-in for Fabric API's AttackEntityCallback, fired when a player hits an entity.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public interface AttackEntityCallback {
	Event<AttackEntityCallback> EVENT = new Event<>(ls -> (p, w, h, e, r) -> Event.firstNonPass(ls, l -> l.interact(p, w, h, e, r)));

	InteractionResult interact(ServerPlayer player, Level world, InteractionHand hand, Entity entity, Object hitResult);
}
