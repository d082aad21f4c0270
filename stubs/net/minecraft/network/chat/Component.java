// Stand-in for Minecraft's Component: literal, or a key translated by assets/<namespace>/lang/en_us.json, or shown as is.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import java.io.InputStreamReader;
import java.util.*;

public final class Component {
	private static final Map<String, Map<?, ?>> LANGUAGES = new HashMap<>();
	private final String text;
	private final Object[] args;

	private Component(String text, Object[] args) { this.text = text; this.args = args; }
	public static Component m_237113_(String text) { return new Component(text, null); }
	public static Component m_237115_(String key) { return new Component(key, new Object[0]); }
	public static Component m_237110_(String key, Object... args) { return new Component(key, args); }

	public String getString() {
		// Keys resolve only from en_us under the namespace before the first dot, unlike
		// Minecraft's current Language.
		Object format = args == null ? null : LANGUAGES.computeIfAbsent(text.split("\\.")[0], Component::load).get(text);
		return format == null ? text : String.format((String) format, Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray());
	}

	private static Map<?, ?> load(String namespace) {
		var in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
		return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8), Map.class);
	}
}
