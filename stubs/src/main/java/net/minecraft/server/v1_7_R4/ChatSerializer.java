// Stand-in of the Minecraft chat serializer (stubs/): reads a JSON text such as {"text":"Hi"}.
package net.minecraft.server.v1_7_R4;

import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class ChatSerializer {

	/** JSON is read as YAML, of which it is a subset. */
	public static IChatBaseComponent a(String json) {
		Map<?, ?> map = new Yaml().load(json);
		// Only the top "text" is kept. Minecraft also reads extra parts and styles.
		return new IChatBaseComponent(String.valueOf(map.get("text")));
	}

}
