// Stand-in for Minecraft's Level: its entities, weather, day time and one biome.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public class Level {
	public final boolean f_46443_;
	public final List<Entity> entities = new ArrayList<>();
	private final Biome biome;
	public boolean raining;
	public long dayTime;

	public Level(boolean clientSide, ResourceLocation biome) { f_46443_ = clientSide; this.biome = new Biome(biome); }
	public boolean m_5776_() { return f_46443_; }
	public boolean m_46471_() { return raining; }
	public long m_46468_() { return dayTime; }
	/**
	 * The one biome for every position, unlike Minecraft, where it varies by place.
	 */
	public Biome m_204166_(BlockPos pos) { return biome; }

	public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
		return m_6443_(Entity.class, box, e -> e != except && filter.test(e));
	}

	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
		return entities.stream().filter(type::isInstance).map(type::cast).filter(e -> e.m_20191_().intersects(box) && filter.test(e)).toList();
	}

	/**
	 * Only prints, where Minecraft plays the sound to nearby players.
	 */
	public void m_5594_(Entity player, BlockPos pos, String sound, SoundSource source, float volume, float pitch) {
		System.out.println("[sound] " + sound);
	}

	/** The biome's holder and key in one. */
	public record Biome(ResourceLocation m_135782_) {
		public Optional<Biome> m_203543_() { return Optional.of(this); }
	}
}
