// Stand-in for Minecraft's ServerPlayer: prints and keeps its chat; hitting or using an entity fires Fabric's callback.
package net.minecraft.server.level;

import java.util.*;
import net.fabricmc.fabric.api.event.player.*;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.world.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Entity {
	public final Connection f_8906_ = new Connection();
	public final List<String> chat = new ArrayList<>();

	public ServerPlayer(Level level, String name, double x, double y, double z) { super(level, name, x, y, z); }

	/**
	 * Keeps and prints the text, ignoring overlay; Minecraft sends it to the client.
	 */
	public void m_5661_(Component message, boolean overlay) {
		chat.add(message.getString());
		System.out.println("[" + m_7755_().getString() + "] " + message.getString());
	}

	/**
	 * Only fires the callback, without Minecraft's damage.
	 */
	public InteractionResult attack(Entity target) {
		return AttackEntityCallback.EVENT.invoker().interact(this, level, InteractionHand.MAIN_HAND, target, null);
	}

	public InteractionResult interactOn(Entity target) {
		return UseEntityCallback.EVENT.invoker().interact(this, level, InteractionHand.MAIN_HAND, target, null);
	}

	public class Connection {
		public void m_9829_(ClientboundSystemChatPacket packet) { m_5661_(packet.content(), packet.overlay()); }
	}
}
