// Stand-in for Minecraft's CompoundTag, with int values only.
package net.minecraft.nbt;

import java.util.HashMap;

public class CompoundTag extends HashMap<String, Integer> {
	public int m_128451_(String key) { return getOrDefault(key, 0); }
}
