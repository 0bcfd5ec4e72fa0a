/*
 * Attaches permissions to each joining player from their group, the groups it inherits and the
 * player's own list, and takes back plugin-granted op on quit. start picks the group, loadGroup
 * walks inherited groups with ancestors first, then the group's entries and the player's entries
 * are attached in that order. ops and negates hold per-player state that quit clears.
 */
package pl.LanvaVik.ZP.Perms;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import pl.LanvaVik.ZP.Main;

public class LoadPerms implements Listener{
	public static Main plugin;
	public LoadPerms(Main instance){
		plugin=instance;
	}
	List<Player> ops = new ArrayList<Player>();
	/**
	 * Keeps one negated name per player with the "^" stripped, so a later negation overwrites an
	 * earlier one.
	 */
	HashMap<Player,String> negates = new HashMap<>();

	//dodaje graczowi prawa
	public void addPlayerPerms(Player player){
		if(plugin.files.pConfig.getStringList(player.getName()+".permissions")!=null){
			List<String> perms = plugin.files.pConfig.getStringList(player.getName()+".permissions");
			for(int i=0;i<perms.size();i++){
				if(perms.get(i).startsWith("^")){
					// A "^" entry counts only if the player already holds that exact "^" node, for
					// example from a group list attached earlier in start, and it only hides
					// entries listed after it.
					if(player.hasPermission(perms.get(i))){
						negates.put(player,perms.get(i).replace("^",""));
					}
				}else{
					// The entry is looked for inside the negated name, so a negated "a.b.c" also
					// skips "a.b".
					if(!negates.containsKey(player) || !negates.get(player).contains(perms.get(i))){
						player.addAttachment(plugin,perms.get(i),true);
					}
				}
			}
		}
		// A player holding "*" without op is given op and recorded in ops, so quit takes back only
		// op that this code granted.
		if(player.isOp()==false && player.hasPermission("*")){
			ops.add(player);
			player.setOp(true);
		}
	}
	//dodaje graczowi prawa grupy
	public void addGroupPerms(Player player,String group){
		if(plugin.files.gConfig.getStringList(group+".permissions")!=null){
			List<String> perms = plugin.files.gConfig.getStringList(group+".permissions");
			for(int i=0;i<perms.size();i++){
				player.addAttachment(plugin,perms.get(i),true);
			}
		}
		if(player.isOp()==false && player.hasPermission("*")){
			ops.add(player);
			player.setOp(true);
		}
	}
	//wczytuje grupe
	public void loadGroup(Player player,String group){
		if(plugin.files.gConfig.getStringList(group+".inheritance")!=null){
			List<String> groups = plugin.files.gConfig.getStringList(group+".inheritance");
			for(int i=0;i<groups.size();i++){
				// Recursing first attaches an ancestor's permissions before those of the group
				// that inherits it.
				loadGroup(player,groups.get(i));
				addGroupPerms(player,groups.get(i));
			}
		}
	}
	//zdejmuje opa nadanego przez plugin
	public void quit(Player player){
		if(player.hasPermission("*") && ops.contains(player)){
			player.setOp(false);
		}
		ops.remove(player);
		negates.remove(player);
	}
	//uruchamia sprawdzanie przy wyjsciu
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event){
		quit(event.getPlayer());
	}
	//wczytuje prawa grupy i gracza
	public void start(Player player){
		// A group stored for the player overrides the configured default.
		String defGroup=plugin.getConfig().getString("DefaultGroup");
		if(plugin.files.pConfig.getString(player.getName()+".group")!=null){
			defGroup=plugin.files.pConfig.getString(player.getName()+".group");
		}
		loadGroup(player,defGroup);
		addGroupPerms(player,defGroup);
		addPlayerPerms(player);
	}
	//uruchamia sprawdzanie przy wejsciu
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event){
		start(event.getPlayer());
	}
}
