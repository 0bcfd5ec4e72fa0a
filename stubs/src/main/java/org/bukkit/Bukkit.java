package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

/**
 * Stand-in for the Bukkit API's static access to the running server.
 */
public final class Bukkit {
  static Server server;

  public static Player[] getOnlinePlayers() {
    return server.getOnlinePlayers();
  }

  public static PluginManager getPluginManager() {
    return server.getPluginManager();
  }
}
