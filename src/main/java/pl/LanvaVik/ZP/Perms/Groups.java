package pl.LanvaVik.ZP.Perms;

import java.util.List;

import org.bukkit.event.Listener;

import pl.LanvaVik.ZP.Main;

/**
 * Edits groups stored as top-level sections of gConfig, keyed by group name. Methods return false
 * only when a named group is missing; otherwise true, even if nothing changed.
 */
public class Groups implements Listener{
	/**
	 * Static, so every new instance replaces the reference used by all instances.
	 */
	public static Main plugin;
	public Groups(Main instance){
		plugin=instance;
	}

	//sprawdza czy istnieje taka grupa
	public boolean checkGroup(String group){
		// A key counts as a group only when it is a configuration section; a plain value under
		// that name does not.
		if(plugin.files.gConfig.isConfigurationSection(group)){
			return true;
		}
		return false;
	}
	//tworzy grupe
	public boolean create(String group){
		// An existing group is left untouched, so its settings are not reset.
		if(checkGroup(group)){
			return false;
		}
		plugin.files.gConfig.createSection(group);
		return true;
	}
	//usuwa grupe
	public boolean remove(String group){
		if(checkGroup(group)==false){
			return false;
		}
		// Setting null deletes the whole section, including permissions, inheritance and info.
		plugin.files.gConfig.set(group, null);
		return true;
	}
	//dodaje uprawnienia do grupy
	public boolean addPermission(String group,String permission){
		if(!checkGroup(group)){
			return false;
		}
		// getStringList gives a copy, so the changed list is set back
		List<String> perms=plugin.files.gConfig.getStringList(group+".permissions");
		// An already listed entry starting with "^" is removed instead of added, so a
		// repeated call acts as a toggle.
		if(permission.startsWith("^") && perms.contains(permission)){
			perms.remove(permission);
		}
		// Other entries are added only when absent, which keeps the list free of duplicates.
		else if(!perms.contains(permission)){
			perms.add(permission);
		}
		plugin.files.gConfig.set(group+".permissions",perms);
		return true;
	}
	//usuwa uprawnienia z grupy
	public boolean removePermission(String group,String permission){
		if(!checkGroup(group)){
			return false;
		}
		List<String> perms=plugin.files.gConfig.getStringList(group+".permissions");
		perms.remove(permission);
		plugin.files.gConfig.set(group+".permissions",perms);
		return true;
	}
	//dodaje dziedziczenie
	public boolean addInheritance(String group,String newGroup){
		if(!checkGroup(group)){
			return false;
		}
		// Both groups must exist before an inheritance link is made.
		if(!checkGroup(newGroup)){
			return false;
		}
		List<String> groups=plugin.files.gConfig.getStringList(group+".inheritance");
		if(!groups.contains(newGroup)){
			groups.add(newGroup);
		}
		plugin.files.gConfig.set(group+".inheritance",groups);
		return true;
	}
	//usuwa dziedziczenie
	public boolean removeInheritance(String group,String newGroup){
		if(!checkGroup(group)){
			return false;
		}
		List<String> groups=plugin.files.gConfig.getStringList(group+".inheritance");
		groups.remove(newGroup);
		plugin.files.gConfig.set(group+".inheritance",groups);
		return true;
	}
	//Ustawia prefix grupie
	public boolean setPrefix(String group,String prefix){
		if(!checkGroup(group)){
			return false;
		}
		// Display data lives under "<group>.info"; each remove method sets its key to null, which
		// deletes it.
		plugin.files.gConfig.set(group+".info.prefix", prefix);
		return true;
	}
	//Usuwa prefix z grupy
	public boolean removePrefix(String group){
		if(!checkGroup(group)){
			return false;
		}
		plugin.files.gConfig.set(group+".info.prefix", null);
		return true;
	}
	//Ustawia suffix grupie
	public boolean setSuffix(String group,String suffix){
		if(!checkGroup(group)){
			return false;
		}
		plugin.files.gConfig.set(group+".info.suffix", suffix);
		return true;
	}
	//Usuwa suffix z grupy
	public boolean removeSuffix(String group){
		if(!checkGroup(group)){
			return false;
		}
		plugin.files.gConfig.set(group+".info.suffix", null);
		return true;
	}
	//ustawia kolor ksywki
	public boolean setNameColor(String group,String nameColor){
		if(!checkGroup(group)){
			return false;
		}
		plugin.files.gConfig.set(group+".info.nameColor", nameColor);
		return true;
	}
	//Usuwa kolor ksywki
	public boolean removeNameColor(String group){
		if(!checkGroup(group)){
			return false;
		}
		plugin.files.gConfig.set(group+".info.nameColor", null);
		return true;
	}
	//ustawia kolor czatu
	public boolean setMessageColor(String group,String messageColor){
		if(!checkGroup(group)){
			return false;
		}
		plugin.files.gConfig.set(group+".info.messageColor", messageColor);
		return true;
	}
	//Usuwa kolor czatu
	public boolean removeMessageColor(String group){
		if(!checkGroup(group)){
			return false;
		}
		plugin.files.gConfig.set(group+".info.messageColor", null);
		return true;
	}
	//ustawia range grupie
	public boolean setRank(String group,int rank){
		if(!checkGroup(group)){
			return false;
		}
		plugin.files.gConfig.set(group+".info.rank", rank);
		return true;
	}
	//Usuwa range z grupy
	public boolean removeRank(String group){
		if(!checkGroup(group)){
			return false;
		}
		plugin.files.gConfig.set(group+".info.rank", null);
		return true;
	}
}
