// Stand-in for Fabric API's ServerLivingEntityEvents: MOB_CONVERSION, fired when a mob turns into another.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.entity.Entity;

public final class ServerLivingEntityEvents {
	public static final Event<MobConversion> MOB_CONVERSION = new Event<>(ls -> (p, c, k) -> ls.forEach(l -> l.onConversion(p, c, k)));

	public interface MobConversion { void onConversion(Entity previous, Entity converted, boolean keepEquipment); }
}
