package com.iCo6.system;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for iConomy's account of one player.
 */
public class Account {
  private final String name;

  public Account(String name) {
    this.name = name;
  }

  public Holdings getHoldings() {
    JavaPlugin iConomy = Bukkit.getPluginManager().getPlugin("iConomy");
    iConomy.reloadConfig();
    Object balance = iConomy.getConfig().get(name);
    return new Holdings(balance instanceof Number ? ((Number) balance).doubleValue() : 0);
  }
}
