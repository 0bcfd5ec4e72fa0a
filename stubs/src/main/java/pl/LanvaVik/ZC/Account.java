package pl.LanvaVik.ZC;

import org.bukkit.entity.Player;

/**
 * Stand-in for ZamorConomy's accounts: a player's amount is the number under their name in
 * plugins/ZamorConomy/config.yml, read when asked, else 0.
 */
public class Account {
  public static Main plugin;

  public Account(Main instance) {
    plugin = instance;
  }

  public Number get(Player player) {
    plugin.reloadConfig();
    Object amount = plugin.getConfig().get(player.getName());
    return amount instanceof Number ? (Number) amount : 0;
  }
}
