package org.bukkit.configuration.file;

/**
 * Stand-in for the Bukkit API's configuration options: whether defaults are copied on save.
 */
public class FileConfigurationOptions {
  private final FileConfiguration config;

  FileConfigurationOptions(FileConfiguration config) {
    this.config = config;
  }

  public FileConfigurationOptions copyDefaults(boolean value) {
    config.copyDefaults = value;
    return this;
  }
}
