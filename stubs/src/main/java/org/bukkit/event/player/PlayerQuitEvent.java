package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in for the Bukkit API's player quit event.
 */
public class PlayerQuitEvent extends PlayerEvent {
  public PlayerQuitEvent(Player player) {
    super(player);
  }
}
