// Stand-in of the Bukkit API (stubs/): a YAML file configuration on snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends ConfigurationSection {

	/** The file's configuration; a missing or unreadable file gives an empty one. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			// Malformed YAML throws here, while Bukkit logs it and gives an empty configuration.
			config.load(file);
		} catch (IOException e) {
			// as an empty file
		}
		return config;
	}

	public void load(File file) throws IOException {
		Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8);
		try {
			Object o = new Yaml().load(in);
			if (o instanceof Map) {
				map = stringKeys((Map<?, ?>) o);
			}
		} finally {
			in.close();
		}
	}

	/** Keys read back as strings, as they were set: the key 1 of "spawns.1" stays "1". */
	private static Map<String, Object> stringKeys(Map<?, ?> in) {
		Map<String, Object> out = new LinkedHashMap<String, Object>();
		for (Map.Entry<?, ?> e : in.entrySet()) {
			Object v = e.getValue();
			out.put(String.valueOf(e.getKey()), v instanceof Map ? stringKeys((Map<?, ?>) v) : v);
		}
		return out;
	}

	public String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(options).dump(map);
	}

}
