package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/**
 * Stand-in for the Bukkit API's plug-in base class: its name, data folder plugins/<name>/,
 * config.yml with the jar's config.yml as defaults, and the files bundled in its jar.
 */
public class JavaPlugin {
  private Server server;
  private String name;
  private File dataFolder;
  private PluginDescriptionFile description;
  private URLClassLoader jar;
  private FileConfiguration config;

  // the host's part: what the server hands a plug-in before enabling it
  public void init(Server server, String name, File dataFolder, PluginDescriptionFile description, URLClassLoader jar) {
    this.server = server;
    this.name = name;
    this.dataFolder = dataFolder;
    this.description = description;
    this.jar = jar;
  }

  public void onEnable() {
  }

  public void onDisable() {
  }

  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    return false;
  }

  public String getName() {
    return name;
  }

  public Server getServer() {
    return server;
  }

  public File getDataFolder() {
    return dataFolder;
  }

  public PluginDescriptionFile getDescription() {
    return description;
  }

  public FileConfiguration getConfig() {
    if (config == null) {
      reloadConfig();
    }
    return config;
  }

  // reads config.yml from the data folder again
  public void reloadConfig() {
    config = new YamlConfiguration();
    File file = new File(dataFolder, "config.yml");
    try {
      if (file.exists()) {
        config.load(file);
      }
      URL defaults = jar == null ? null : jar.findResource("config.yml");
      if (defaults != null) {
        YamlConfiguration bundled = new YamlConfiguration();
        bundled.load(defaults.openStream());
        config.setDefaults(bundled);
      }
    } catch (Exception e) {
      System.out.println("Cannot load " + file + ": " + e);
    }
  }

  public void saveConfig() {
    try {
      getConfig().save(new File(dataFolder, "config.yml"));
    } catch (Exception e) {
      System.out.println("Could not save config to " + dataFolder + ": " + e);
    }
  }

  // copies a file bundled in the jar into the data folder, unless it is there and replace is false
  public void saveResource(String path, boolean replace) {
    URL resource = jar == null ? null : jar.findResource(path);
    if (resource == null) {
      throw new IllegalArgumentException("The embedded resource '" + path + "' cannot be found");
    }
    File out = new File(dataFolder, path);
    if (out.exists() && !replace) {
      return;
    }
    out.getParentFile().mkdirs();
    try (InputStream in = resource.openStream()) {
      Files.copy(in, out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    } catch (Exception e) {
      System.out.println("Could not save " + out + ": " + e);
    }
  }
}
