package pl.LanvaVik.ZC;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the ZamorConomy plug-in: it holds the accounts.
 */
public class Main extends JavaPlugin {
  public final Account account = new Account(this);
}
