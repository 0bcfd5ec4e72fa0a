package com.massivecraft.factions.entity;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Factions' player: their faction is the name under their name in
 * plugins/Factions/config.yml, read when asked, else a faction whose name is empty.
 */
public class UPlayer {
  private final Player player;

  private UPlayer(Player player) {
    this.player = player;
  }

  public static UPlayer get(Player player) {
    return new UPlayer(player);
  }

  public Faction getFaction() {
    JavaPlugin factions = Bukkit.getPluginManager().getPlugin("Factions");
    factions.reloadConfig();
    String name = factions.getConfig().getString(player.getName());
    return new Faction(name == null ? "" : name);
  }
}
