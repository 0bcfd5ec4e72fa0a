/*
 * Runs a Bukkit plugin that manages permission groups and relays private messages. On enable it
 * writes default config values, makes sure the data folder exists, starts the language and file
 * helpers, registers six listener objects and passes every online player to lp.start. On disable
 * it passes each online player to lp.quit and then saves the group file. onCommand turns
 * /ZamorPerms arguments into calls on gr, checking permission nodes at each level, and sends "pm"
 * text to the chat helper. Both sendMessage overloads look the text up as a key in lang.LC, fall
 * back to the raw text, and add a tag in front.
 */
package pl.LanvaVik.ZP;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import pl.LanvaVik.ZP.Perms.Groups;
import pl.LanvaVik.ZP.Perms.LoadPerms;
import pl.LanvaVik.ZP.Perms.Players;

/**
 * Bukkit builds this object, then calls onEnable, then onCommand for each command this plugin
 * handles, and finally onDisable.
 */
public class Main
extends JavaPlugin
{
	public Main plugin;
	/**
	 * Writes to the shared server logger named "Minecraft", not to the plugin's own logger.
	 * loggMessage adds the plugin tag to each line.
	 */
	public final Logger logger = Logger.getLogger("Minecraft");
	/**
	 * These helpers are built as field initialisers, so each receives this Main when the object is
	 * constructed. That happens before onEnable has copied config defaults or set pluginFolder.
	 */
	public final Lang lang = new Lang(this);
	public final Files files = new Files(this);
	public final LoadPerms lp = new LoadPerms(this);
	public final Chat chat = new Chat(this);
	public final Groups gr = new Groups(this);
	public final Players pl = new Players(this);
	/**
	 * Static, so it can be read as Main.pluginFolder. It stays null until onEnable assigns it.
	 */
	public static File pluginFolder;
  
	/**
	 * The steps run in this order: config, data folder, helper start-up, listener registration,
	 * then the per-player pass.
	 */
	public void onEnable()
	{
		// Any defaults missing from the file on disk are copied in from the bundled config, and
		// the merged result is written back at once.
		getConfig().options().copyDefaults(true);
		saveConfig();
		pluginFolder = getDataFolder();
		// mkdir makes only the last folder level. Its boolean result is not checked and any
		// exception is dropped, so enabling continues either way.
		if (!pluginFolder.exists()) {
			try
			{
				pluginFolder.mkdir();
			}
			catch (Exception e) {}
		}
		// lang and files are started before any listener is registered and before any player is
		// handled below.
		this.lang.start();
		this.files.start();
		// The same six objects held in the fields above become event listeners, all owned by this
		// plugin.
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(this.lang, this);
		pm.registerEvents(this.files, this);
		pm.registerEvents(this.lp, this);
		pm.registerEvents(this.chat, this);
		pm.registerEvents(this.gr, this);
		pm.registerEvents(this.pl, this);
		// Players who are already online, for example after a server reload, get no join event.
		// Each one is passed to lp.start here, the same call the reload command makes.
		for (Player player : Bukkit.getOnlinePlayers())
		{
			this.lp.start(player);
		}
	}
  
	/**
	 * Each online player goes through lp.quit before the group file is saved.
	 */
	public void onDisable()
	{
		for (Player player : Bukkit.getOnlinePlayers())
		{
			this.lp.quit(player);
		}
		// Group edits made by command are written to Perms/groups.yml.
		this.files.saveGConfig();
	}
  
	/**
	 * Returns true when a reply has been sent. It returns false when the command is not handled or
	 * its arguments do not fit, and Bukkit then shows the usage. Non-player senders such as the
	 * console skip every hasPermission check below, because each check first tests instanceof
	 * Player.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		// Malformed input under this command ends in the help listing, not in false. For example,
		// "/zp group create" has args.length 2, matches no branch, fails the reload test and
		// reaches the help block.
		if (cmd.getName().equalsIgnoreCase("ZamorPerms"))
		{
			if ((args.length >= 1) && 
					(args[0].equalsIgnoreCase("group")))
			{
				// A player must hold at least one of these nodes to use any group subcommand at
				// all. Each subcommand then checks its own node again.
				if (((sender instanceof Player)) && 
						(!((Player)sender).hasPermission("zamorperms.help")) && 
						(!((Player)sender).hasPermission("zamorperms.group.create")) && 
						(!((Player)sender).hasPermission("zamorperms.group.remove")) && 
						(!((Player)sender).hasPermission("zamorperms.group.add.permission")) && 
						(!((Player)sender).hasPermission("zamorperms.group.add.inheritance")) && 
						(!((Player)sender).hasPermission("zamorperms.group.set.prefix")) && 
						(!((Player)sender).hasPermission("zamorperms.group.set.suffix")) && 
						(!((Player)sender).hasPermission("zamorperms.group.set.namecolor")) && 
						(!((Player)sender).hasPermission("zamorperms.group.set.messagecolor")) && 
						(!((Player)sender).hasPermission("zamorperms.group.set.rank")) && 
						(!((Player)sender).hasPermission("zamorperms.group.remove.permission")) && 
						(!((Player)sender).hasPermission("zamorperms.group.remove.inheritance")) && 
						(!((Player)sender).hasPermission("zamorperms.group.remove.prefix")) && 
						(!((Player)sender).hasPermission("zamorperms.group.remove.suffix")) && 
						(!((Player)sender).hasPermission("zamorperms.group.remove.namecolor")) && 
						(!((Player)sender).hasPermission("zamorperms.group.remove.messagecolor")) && 
						(!((Player)sender).hasPermission("zamorperms.group.remove.rank")) && 
						(!((Player)sender).hasPermission("zamorperms.reload")))
				{
					sendMessage((Player)sender, this.lang.LC.getString("Commands.PermissionFail"));
					return true;
				}
				// Each args[1] block returns only when its argument count matches. Otherwise
				// control falls through to the later blocks and finally to help.
				if (args.length >= 2)
				{
					if (args[1].equalsIgnoreCase("create"))
					{
						// Only players without zamorperms.group.create are stopped here. Other
						// senders go straight on.
						if (((sender instanceof Player)) && 
								(!((Player)sender).hasPermission("zamorperms.group.create")))
						{
							sendMessage((Player)sender, this.lang.LC.getString("Commands.PermissionFail"));
							return true;
						}
						// The result of gr.create picks which language key is sent, for example
						// "/zp group create vip" gives args {group, create, vip}.
						if (args.length == 3)
						{
							if (!this.gr.create(args[2])) {
								sendMessage(sender, "Commands.Group.CreateFail");
							} else {
								sendMessage(sender, "Commands.Group.Create");
							}
							return true;
						}
					}
					// "remove" is matched twice. With exactly three arguments it deletes a group.
					// Longer forms fall through to the block further down that removes a single
					// group setting, so zamorperms.group.remove is checked for the three-argument
					// form only.
					if (args[1].equalsIgnoreCase("remove"))
					{
						if (args.length == 3)
						{
							if (((sender instanceof Player)) && 
									(!((Player)sender).hasPermission("zamorperms.group.remove")))
							{
								sendMessage((Player)sender, this.lang.LC.getString("Commands.PermissionFail"));
								return true;
							}
							if (!this.gr.remove(args[2])) {
								sendMessage(sender, "Commands.Group.RemoveFail");
							} else {
								sendMessage(sender, "Commands.Group.Removed");
							}
							return true;
						}
					}
					// This first gate passes if the player holds either add node. The perm and
					// inheri branches below each require their own node.
					if (args[1].equalsIgnoreCase("add"))
					{
						if (((sender instanceof Player)) && 
								(!((Player)sender).hasPermission("zamorperms.group.add.permission")) && 
								(!((Player)sender).hasPermission("zamorperms.group.add.inheritance")))
						{
							sendMessage((Player)sender, this.lang.LC.getString("Commands.PermissionFail"));
							return true;
						}
						if (args.length >= 3)
						{
							if (args[2].equalsIgnoreCase("perm"))
							{
								if (((sender instanceof Player)) && 
										(!((Player)sender).hasPermission("zamorperms.group.add.permission")))
								{
									sendMessage((Player)sender, this.lang.LC.getString("Commands.PermissionFail"));
									return true;
								}
								// Example: "/zp group add perm vip some.node" gives args.length 5.
								// Here args[3] is the group and args[4] is the node passed to
								// gr.addPermission.
								if (args.length == 5)
								{
									if (!this.gr.addPermission(args[3], args[4])) {
										sendMessage(sender, "Commands.GroupFail");
									} else {
										sendMessage(sender, "Commands.Group.Add.Perm");
									}
									return true;
								}
							}
							if (args[2].equalsIgnoreCase("inheri"))
							{
								if (((sender instanceof Player)) && 
										(!((Player)sender).hasPermission("zamorperms.group.add.inheritance")))
								{
									sendMessage((Player)sender, this.lang.LC.getString("Commands.PermissionFail"));
									return true;
								}
								if (args.length == 5)
								{
									if (!this.gr.addInheritance(args[3], args[4])) {
										sendMessage(sender, "Commands.GroupFail");
									} else {
										sendMessage(sender, "Commands.Group.Add.Inheri");
									}
									return true;
								}
							}
						}
					}
					// The player passes this gate by holding any one of the five set nodes. The
					// node matching args[2] is checked again inside each branch.
					if (args[1].equalsIgnoreCase("set"))
					{
						if (((sender instanceof Player)) && 
								(!((Player)sender).hasPermission("zamorperms.group.set.prefix")) && 
								(!((Player)sender).hasPermission("zamorperms.group.set.suffix")) && 
								(!((Player)sender).hasPermission("zamorperms.group.set.namecolor")) && 
								(!((Player)sender).hasPermission("zamorperms.group.set.messagecolor")) && 
								(!((Player)sender).hasPermission("zamorperms.group.set.rank")))
						{
							sendMessage((Player)sender, this.lang.LC.getString("Commands.PermissionFail"));
							return true;
						}
						if (args.length >= 3)
						{
							if (args[2].equalsIgnoreCase("pref"))
							{
								if (((sender instanceof Player)) && 
										(!((Player)sender).hasPermission("zamorperms.group.set.prefix")))
								{
									sendMessage((Player)sender, this.lang.LC.getString("Commands.PermissionFail"));
									return true;
								}
								// Same shape for each set branch: args[3] is the group name and
								// args[4] is the new value.
								if (args.length == 5)
								{
									if (!this.gr.setPrefix(args[3], args[4])) {
										sendMessage(sender, "Commands.GroupFail");
									} else {
										sendMessage(sender, "Commands.Group.Set.Pref");
									}
									return true;
								}
							}
							if (args[2].equalsIgnoreCase("suff"))
							{
								if (((sender instanceof Player)) && 
										(!((Player)sender).hasPermission("zamorperms.group.set.suffix")))
								{
									sendMessage((Player)sender, this.lang.LC.getString("Commands.PermissionFail"));
									return true;
								}
								if (args.length == 5)
								{
									if (!this.gr.setSuffix(args[3], args[4])) {
										sendMessage(sender, "Commands.GroupFail");
									} else {
										sendMessage(sender, "Commands.Group.Set.Suff");
									}
									return true;
								}
							}
							if (args[2].equalsIgnoreCase("namecolor"))
							{
								if (((sender instanceof Player)) && 
										(!((Player)sender).hasPermission("zamorperms.group.set.namecolor")))
								{
									sendMessage((Player)sender, this.lang.LC.getString("Commands.PermissionFail"));
									return true;
								}
								if (args.length == 5)
								{
									if (!this.gr.setNameColor(args[3], args[4])) {
										sendMessage(sender, "Commands.GroupFail");
									} else {
										sendMessage(sender, "Commands.Group.Set.NameColor");
									}
									return true;
								}
							}
							if (args[2].equalsIgnoreCase("msgcolor"))
							{
								if (((sender instanceof Player)) && 
										(!((Player)sender).hasPermission("zamorperms.group.set.messagecolor")))
								{
									sendMessage((Player)sender, this.lang.LC.getString("Commands.PermissionFail"));
									return true;
								}
								if (args.length == 5)
								{
									if (!this.gr.setMessageColor(args[3], args[4])) {
										sendMessage(sender, "Commands.GroupFail");
									} else {
										sendMessage(sender, "Commands.Group.Set.MsgColor");
									}
									return true;
								}
							}
							if (args[2].equalsIgnoreCase("rank"))
							{
								if (((sender instanceof Player)) && 
										(!((Player)sender).hasPermission("zamorperms.group.set.rank")))
								{
									sendMessage((Player)sender, this.lang.LC.getString("Commands.PermissionFail"));
									return true;
								}
								if (args.length == 5)
								{
									// A rank that is not a number returns false, so Bukkit shows
									// the usage.
									int rank;
									// Integer.parseInt also throws for values outside the int
									// range, such as "3000000000", so those take the same false
									// return. "10" becomes 10.
									try {
										rank = Integer.parseInt(args[4]);
									} catch (NumberFormatException e) {
										return false;
									}
									if (!this.gr.setRank(args[3], rank)) {
										sendMessage(sender, "Commands.GroupFail");
									} else {
										sendMessage(sender, "Commands.Group.Set.Rank");
									}
									return true;
								}
							}
						}
					}
					// Reached for any remove form that the three-argument group deletion did not
					// take. The player needs at least one of the seven remove nodes.
					if (args[1].equalsIgnoreCase("remove"))
					{
						if (((sender instanceof Player)) && 
								(!((Player)sender).hasPermission("zamorperms.group.remove.permission")) && 
								(!((Player)sender).hasPermission("zamorperms.group.remove.inheritance")) && 
								(!((Player)sender).hasPermission("zamorperms.group.remove.prefix")) && 
								(!((Player)sender).hasPermission("zamorperms.group.remove.suffix")) && 
								(!((Player)sender).hasPermission("zamorperms.group.remove.namecolor")) && 
								(!((Player)sender).hasPermission("zamorperms.group.remove.messagecolor")) && 
								(!((Player)sender).hasPermission("zamorperms.group.remove.rank")))
						{
							sendMessage((Player)sender, this.lang.LC.getString("Commands.PermissionFail"));
							return true;
						}
						if (args.length >= 3)
						{
							// perm and inheri take a value to remove, so they need five arguments.
							// The other remove branches take only a group name and need four.
							if (args[2].equalsIgnoreCase("perm"))
							{
								if (((sender instanceof Player)) && 
										(!((Player)sender).hasPermission("zamorperms.group.remove.permission")))
								{
									sendMessage((Player)sender, this.lang.LC.getString("Commands.PermissionFail"));
									return true;
								}
								if (args.length == 5)
								{
									if (!this.gr.removePermission(args[3], args[4])) {
										sendMessage(sender, "Commands.GroupFail");
									} else {
										sendMessage(sender, "Commands.Group.Remove.Perm");
									}
									return true;
								}
							}
							if (args[2].equalsIgnoreCase("inheri"))
							{
								if (((sender instanceof Player)) && 
										(!((Player)sender).hasPermission("zamorperms.group.remove.inheritance")))
								{
									sendMessage((Player)sender, this.lang.LC.getString("Commands.PermissionFail"));
									return true;
								}
								if (args.length == 5)
								{
									if (!this.gr.removeInheritance(args[3], args[4])) {
										sendMessage(sender, "Commands.GroupFail");
									} else {
										sendMessage(sender, "Commands.Group.Remove.Inheri");
									}
									return true;
								}
							}
							if (args[2].equalsIgnoreCase("pref"))
							{
								if (((sender instanceof Player)) && 
										(!((Player)sender).hasPermission("zamorperms.group.remove.prefix")))
								{
									sendMessage((Player)sender, this.lang.LC.getString("Commands.PermissionFail"));
									return true;
								}
								// Example: "/zp group remove pref vip" gives args.length 4 and
								// calls gr.removePrefix("vip").
								if (args.length == 4)
								{
									if (!this.gr.removePrefix(args[3])) {
										sendMessage(sender, "Commands.GroupFail");
									} else {
										sendMessage(sender, "Commands.Group.Remove.Pref");
									}
									return true;
								}
							}
							if (args[2].equalsIgnoreCase("suff"))
							{
								if (((sender instanceof Player)) && 
										(!((Player)sender).hasPermission("zamorperms.group.remove.suffix")))
								{
									sendMessage((Player)sender, this.lang.LC.getString("Commands.PermissionFail"));
									return true;
								}
								if (args.length == 4)
								{
									if (!this.gr.removeSuffix(args[3])) {
										sendMessage(sender, "Commands.GroupFail");
									} else {
										sendMessage(sender, "Commands.Group.Remove.Suff");
									}
									return true;
								}
							}
							if (args[2].equalsIgnoreCase("namecolor"))
							{
								if (((sender instanceof Player)) && 
										(!((Player)sender).hasPermission("zamorperms.group.remove.namecolor")))
								{
									sendMessage((Player)sender, this.lang.LC.getString("Commands.PermissionFail"));
									return true;
								}
								if (args.length == 4)
								{
									if (!this.gr.removeNameColor(args[3])) {
										sendMessage(sender, "Commands.GroupFail");
									} else {
										sendMessage(sender, "Commands.Group.Remove.NameColor");
									}
									return true;
								}
							}
							if (args[2].equalsIgnoreCase("msgcolor"))
							{
								if (((sender instanceof Player)) && 
										(!((Player)sender).hasPermission("zamorperms.group.remove.messagecolor")))
								{
									sendMessage((Player)sender, this.lang.LC.getString("Commands.PermissionFail"));
									return true;
								}
								if (args.length == 4)
								{
									if (!this.gr.removeMessageColor(args[3])) {
										sendMessage(sender, "Commands.GroupFail");
									} else {
										sendMessage(sender, "Commands.Group.Remove.MsgColor");
									}
									return true;
								}
							}
							if (args[2].equalsIgnoreCase("rank"))
							{
								if (((sender instanceof Player)) && 
										(!((Player)sender).hasPermission("zamorperms.group.remove.rank")))
								{
									sendMessage((Player)sender, this.lang.LC.getString("Commands.PermissionFail"));
									return true;
								}
								if (args.length == 4)
								{
									if (!this.gr.removeRank(args[3])) {
										sendMessage(sender, "Commands.GroupFail");
									} else {
										sendMessage(sender, "Commands.Group.Remove.Rank");
									}
									return true;
								}
							}
						}
					}
				}
			}
			// Only "/zp reload" with no further arguments matches.
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("reload"))
				{
					if (((sender instanceof Player)) && 
							(!((Player)sender).hasPermission("zamorperms.reload")))
					{
						sendMessage((Player)sender, this.lang.LC.getString("Commands.PermissionFail"));
						return true;
					}
					// Reload does no more than rerun lp.start for each online player. The config
					// and group files are not re-read in this method.
					for (Player player : Bukkit.getOnlinePlayers())
					{
						this.lp.start(player);
					}
					sendMessage(sender, "Commands.Reload");
					return true;
				}
			}
			// The help text needs zamorperms.help. A player who reached this point from a failed
			// group command but lacks it gets the failure message instead.
			if (((sender instanceof Player)) && 
					(!((Player)sender).hasPermission("zamorperms.help")))
			{
				sendMessage((Player)sender, this.lang.LC.getString("Commands.PermissionFail"));
				return true;
			}
			// Each line joins lang.LC values into the text. Java string concatenation turns a
			// missing key's null into the word "null" in the output.
			sender.sendMessage(ChatColor.DARK_GRAY + "}-=-=-=-=-=-=-=-=-=-={" + ChatColor.DARK_GREEN + "ZamorPerms" + ChatColor.DARK_GRAY + "}=-=-=-=-=-=-=-=-=-=-{");
			sender.sendMessage(ChatColor.GOLD + "/zp group create <" + this.lang.LC.getString("Different.GroupName") + ">" + this.lang.LC.getString("Help.Group.Create"));
			sender.sendMessage(ChatColor.GOLD + "/zp group add perm <" + this.lang.LC.getString("Different.GroupName") + "> <" + this.lang.LC.getString("Different.PermissionNote") + ">" + this.lang.LC.getString("Help.Group.Add.Perm"));
			sender.sendMessage(ChatColor.GOLD + "/zp group add inheri <" + this.lang.LC.getString("Different.GroupName") + "> <" + this.lang.LC.getString("Different.InheriGroupName") + ">" + this.lang.LC.getString("Help.Group.Add.Inheri"));
			sender.sendMessage(ChatColor.GOLD + "/zp group set pref <" + this.lang.LC.getString("Different.GroupName") + "> <" + this.lang.LC.getString("Different.Prefix") + ">" + this.lang.LC.getString("Help.Group.Set.Pref"));
			sender.sendMessage(ChatColor.GOLD + "/zp group set suff <" + this.lang.LC.getString("Different.GroupName") + "> <" + this.lang.LC.getString("Different.Suffix") + ">" + this.lang.LC.getString("Help.Group.Set.Suff"));
			sender.sendMessage(ChatColor.GOLD + "/zp group set namecolor <" + this.lang.LC.getString("Different.GroupName") + "> <" + this.lang.LC.getString("Different.NameColor") + ">" + this.lang.LC.getString("Help.Group.Set.NameColor"));
			sender.sendMessage(ChatColor.GOLD + "/zp group set msgcolor <" + this.lang.LC.getString("Different.GroupName") + "> <" + this.lang.LC.getString("Different.MsgColor") + ">" + this.lang.LC.getString("Help.Group.Set.MsgColor"));
			sender.sendMessage(ChatColor.GOLD + "/zp group set rank <" + this.lang.LC.getString("Different.GroupName") + "> <" + this.lang.LC.getString("Different.Rank") + ">" + this.lang.LC.getString("Help.Group.Set.Rank"));
			sender.sendMessage(ChatColor.GOLD + "/zp group remove perm <" + this.lang.LC.getString("Different.GroupName") + "> <" + this.lang.LC.getString("Different.PermissionNote") + ">" + this.lang.LC.getString("Help.Group.Remove.Perm"));
			sender.sendMessage(ChatColor.GOLD + "/zp group remove inheri <" + this.lang.LC.getString("Different.GroupName") + "> <" + this.lang.LC.getString("Different.InheriGroupName") + ">" + this.lang.LC.getString("Help.Group.Remove.Inheri"));
			sender.sendMessage(ChatColor.GOLD + "/zp group remove pref <" + this.lang.LC.getString("Different.GroupName") + ">" + this.lang.LC.getString("Help.Group.Remove.Pref"));
			sender.sendMessage(ChatColor.GOLD + "/zp group remove suff <" + this.lang.LC.getString("Different.GroupName") + ">" + this.lang.LC.getString("Help.Group.Remove.Suff"));
			sender.sendMessage(ChatColor.GOLD + "/zp group remove namecolor <" + this.lang.LC.getString("Different.GroupName") + ">" + this.lang.LC.getString("Help.Group.Remove.NameColor"));
			sender.sendMessage(ChatColor.GOLD + "/zp group remove msgcolor <" + this.lang.LC.getString("Different.GroupName") + ">" + this.lang.LC.getString("Help.Group.Remove.MsgColor"));
			sender.sendMessage(ChatColor.GOLD + "/zp group remove rank <" + this.lang.LC.getString("Different.GroupName") + ">" + this.lang.LC.getString("Help.Group.Remove.Rank"));
			sender.sendMessage(ChatColor.GOLD + "/zp reload" + this.lang.LC.getString("Help.Reload"));
			return true;
		}
		// Sends a private message. Players need zamorperms.chat.pm, and non-player senders may
		// always send.
		if (cmd.getName().equalsIgnoreCase("pm"))
		{
			String message = "";
			if (((sender instanceof Player)) && 
					(!((Player)sender).hasPermission("zamorperms.chat.pm")))
			{
				sendMessage((Player)sender, this.lang.LC.getString("Commands.PermissionFail"));
				return true;
			}
			// A target name and at least one word are needed. Fewer arguments, or a name with no
			// online match, return false so Bukkit shows the usage.
			if (args.length >= 2)
			{
				Player tp = sender.getServer().getPlayer(args[0]);
				if (tp != null)
				{
					// The words after the name are joined, each followed by a space. For example,
					// {Alex, hi, there} gives "hi there " with a trailing space.
					for (int i = 1; i < args.length; i++) {
						message = message + args[i] + " ";
					}
					// The cast picks the sendPM overload that takes a Player. Other senders use
					// the overload that takes a CommandSender.
					if ((sender instanceof Player)) {
						this.chat.sendPM((Player)sender, tp, message);
					} else {
						this.chat.sendPM(sender, tp, message);
					}
					return true;
				}
			}
			return false;
		}
		// Commands other than ZamorPerms and pm are not handled here.
		return false;
	}
  
	/**
	 * Adds the plugin tag and logs at INFO level through the shared logger.
	 */
	public void loggMessage(String message)
	{
		this.logger.info("[ZamorPerms]: " + message);
	}
  
	public void sendMessage(CommandSender sender, String message)
	{
		// The text is first treated as a key in lang.LC. If that lookup returns null, the text is
		// sent as given. Callers that pass text they have already looked up therefore get it sent
		// as it stands, unless that text is itself a key.
		if (this.lang.LC.getString(message) != null) {
			sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_GREEN + "ZamorPerms" + ChatColor.DARK_GRAY + "]: " + this.lang.LC.getString(message));
		} else {
			sender.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_GREEN + "ZamorPerms" + ChatColor.DARK_GRAY + "]: " + message);
		}
	}
  
	/**
	 * Java picks this overload whenever the argument's static type is Player, as in the
	 * permission-failure calls. Its output matches the CommandSender version.
	 */
	public void sendMessage(Player player, String message)
	{
		if (this.lang.LC.getString(message) != null) {
			player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_GREEN + "ZamorPerms" + ChatColor.DARK_GRAY + "]: " + this.lang.LC.getString(message));
		} else {
			player.sendMessage(ChatColor.DARK_GRAY + "[" + ChatColor.DARK_GREEN + "ZamorPerms" + ChatColor.DARK_GRAY + "]: " + message);
		}
	}
}
