package me.QuaroLio.Varo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Gives the YAML files of the plugin's data folder. A Config writes its file at every set, so
 * nothing else has to save it.
 */
public class ConfigManager {
	
	private JavaPlugin plugin;
	
	public ConfigManager(JavaPlugin plugin){
		this.plugin = plugin;
	}
	
	/**
	 * The file of that name in the data folder, loaded if it exists.
	 */
	public Config getNewConfig(String name){
		return new Config(new File(plugin.getDataFolder(), name));
	}
	
	public static class Config {
		
		private File file;
		private YamlConfiguration config;
		// Top-level key to the comment written as a "# " line above it.
		private Map<String, String> comments = new LinkedHashMap<String, String>();
		
		Config(File file){
			this.file = file;
			// A missing file gives an empty configuration, so check then writes every default on a
			// first start.
			config = YamlConfiguration.loadConfiguration(file);
		}
		
		/**
		 * Sets the default only when the path is missing, so an edited value stays.
		 */
		public void check(String path, Object value){
			if(!config.contains(path)){
				set(path, value);
			}
		}
		
		public void check(String path, Object value, String comment){
			// The comment is kept even when the path exists, so the next save still writes it.
			comments.put(path, comment);
			check(path, value);
		}
		
		/**
		 * A null value removes the path. The file is written at once.
		 */
		public void set(String path, Object value){
			config.set(path, value);
			saveConfig();
		}
		
		public void saveConfig(){
			// The text is rebuilt from the values at each save, so comment lines are added afresh
			// and never pile up.
			String text = config.saveToString();
			for(Map.Entry<String, String> c : comments.entrySet()){
				// This only matches a top-level key at the start of a line, and only once. quote
				// and quoteReplacement keep dots in keys and "$" in comments literal.
				text = text.replaceFirst("(?m)^" + Pattern.quote(c.getKey()) + ":", Matcher.quoteReplacement("# " + c.getValue() + "\n" + c.getKey() + ":"));
			}
			try{
				// The data folder may not exist yet on a first start.
				file.getParentFile().mkdirs();
				Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
			}catch(IOException e){
				// The error is reported, not thrown, so the caller goes on and the value stays in
				// memory.
				Main.instance.error(e);
			}
		}
		
		public boolean contains(String path){
			return config.contains(path);
		}
		
		public String getString(String path){
			return config.getString(path);
		}
		
		public int getInt(String path){
			return config.getInt(path);
		}
		
		public double getDouble(String path){
			return config.getDouble(path);
		}
		
		public boolean getBoolean(String path){
			return config.getBoolean(path);
		}
		
		public List<String> getStringList(String path){
			return config.getStringList(path);
		}
		
		/**
		 * The top-level keys, as a copy that may be walked while keys are removed.
		 */
		public Set<String> getKeys(){
			return config.getKeys(false);
		}
		
		public ConfigurationSection getConfigurationSection(String path){
			return config.getConfigurationSection(path);
		}
		
	}
	
}
