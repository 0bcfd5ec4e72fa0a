/*
 * Stores the plugin instance in a static field and does nothing else.
 */
package pl.LanvaVik.ZP.Perms;

import org.bukkit.event.Listener;

import pl.LanvaVik.ZP.Main;

public class Players implements Listener{
	public static Main plugin;
	public Players(Main instance){
		plugin=instance;
	}
}
