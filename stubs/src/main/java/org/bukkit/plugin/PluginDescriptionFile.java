package org.bukkit.plugin;

/**
 * Stand-in for the Bukkit API's plugin.yml description: its version.
 */
public class PluginDescriptionFile {
  private final String version;

  public PluginDescriptionFile(String version) {
    this.version = version;
  }

  public String getVersion() {
    return version;
  }
}
