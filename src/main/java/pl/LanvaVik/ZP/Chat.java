/*
 * Fills configured message templates with player data for public chat and private messages.
 * Placeholders take their values from several sources: the player's own info keys in the players
 * file, with the group's keys in the groups file as fallback; the Factions and economy plugins
 * when they are loaded; and rank, faction and points strings stored earlier through setValue. The
 * three setValue maps are the only per-instance state, while plugin is static and set by the
 * constructor, so construction must come before any lookup. After substitution every & becomes the
 * section sign.
 */
package pl.LanvaVik.ZP;

import com.iCo6.system.Account;
import com.iCo6.system.Accounts;
import com.massivecraft.factions.entity.UPlayer;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;

public class Chat  implements Listener {
  /**
   * Static, so the last Chat constructed decides which Main every instance reads its configs from.
   */
  public static Main plugin;
  public Chat(Main instance){
    plugin = instance;
  }
  
  /**
   * Keyed by Player and filled only by setValue; a player with no entry gets an empty string for
   * the matching placeholder.
   */
  HashMap<Player,String> SSOZRank = new HashMap<>();
  HashMap<Player,String> SSOZFaction = new HashMap<>();
  HashMap<Player,String> SSOZPoints = new HashMap<>();
  
  /**
   * Gives an empty string when no plugin named Factions is loaded, otherwise the name of the
   * faction found for the player's UPlayer.
   */
  public String faction(Player p) {
    String faction = "";
    if (Bukkit.getPluginManager().getPlugin("Factions") != null)
      faction = UPlayer.get(p).getFaction().getName();
    return faction;
  }
  
  /**
   * When both economies are loaded, ZamorConomy is checked second and its value overwrites the
   * iConomy balance; with neither loaded the result is an empty string.
   */
  public String money(Player p) {
    String money = "";
    if (Bukkit.getPluginManager().getPlugin("iConomy") != null) {
      Account account = new Accounts().get(p.getName());
      money = account.getHoldings().getBalance() + "";
    }
    
    if (Bukkit.getPluginManager().getPlugin("ZamorConomy") != null) {
      money = pl.LanvaVik.ZC.Account.plugin.account.get(p) + "";
    }
    return money;
  }
  
  /**
   * The player's own key wins over the group's: for a player with no info.messageColor whose group
   * key reads VIP, the result is VIP.info.messageColor from gConfig, or an empty string if that is
   * unset too. nc, suff and pref repeat this lookup for their own keys.
   */
  public String mc(Player p) {
    String group = plugin.getConfig().getString("DefaultGroup");
    String messageColor = "";
    if (plugin.files.pConfig.getString(p.getName() + ".group") != null) {
      group = plugin.files.pConfig.getString(p.getName() + ".group");
    }
    
    if (plugin.files.pConfig.getString(p.getName() + ".info.messageColor") != null) {
      messageColor = plugin.files.pConfig.getString(p.getName() + ".info.messageColor");
    }
    else if (plugin.files.gConfig.getString(group + ".info.messageColor") != null) {
      messageColor = plugin.files.gConfig.getString(group + ".info.messageColor");
    }
    
    return messageColor;
  }
  
  public String nc(Player p) {
    String group = plugin.getConfig().getString("DefaultGroup");
    String nameColor = "";
    if (plugin.files.pConfig.getString(p.getName() + ".group") != null) {
      group = plugin.files.pConfig.getString(p.getName() + ".group");
    }
    
    if (plugin.files.pConfig.getString(p.getName() + ".info.nameColor") != null) {
      nameColor = plugin.files.pConfig.getString(p.getName() + ".info.nameColor");
    }
    else if (plugin.files.gConfig.getString(group + ".info.nameColor") != null) {
      nameColor = plugin.files.gConfig.getString(group + ".info.nameColor");
    }
    
    return nameColor;
  }
  
  public String suff(Player p) {
    String group = plugin.getConfig().getString("DefaultGroup");
    String suffix = "";
    if (plugin.files.pConfig.getString(p.getName() + ".group") != null) {
      group = plugin.files.pConfig.getString(p.getName() + ".group");
    }
    
    if (plugin.files.pConfig.getString(p.getName() + ".info.suffix") != null) {
      suffix = plugin.files.pConfig.getString(p.getName() + ".info.suffix");
    }
    else if (plugin.files.gConfig.getString(group + ".info.suffix") != null) {
      suffix = plugin.files.gConfig.getString(group + ".info.suffix");
    }
    
    return suffix;
  }
  public String pref(Player p) {
    String group = plugin.getConfig().getString("DefaultGroup");
    String prefix = "";
    if (plugin.files.pConfig.getString(p.getName() + ".group") != null) {
      group = plugin.files.pConfig.getString(p.getName() + ".group");
    }
    
    if (plugin.files.pConfig.getString(p.getName() + ".info.prefix") != null) {
      prefix = plugin.files.pConfig.getString(p.getName() + ".info.prefix");
    }
    else if (plugin.files.gConfig.getString(group + ".info.prefix") != null) {
      prefix = plugin.files.gConfig.getString(group + ".info.prefix");
    }
    
    return prefix;
  }
  
  /**
   * Same group resolution the four lookups above use: the player's group key in the players file,
   * else DefaultGroup from the main config.
   */
  public String group(Player p) {
    String group = plugin.getConfig().getString("DefaultGroup");
    if (plugin.files.pConfig.getString(p.getName() + ".group") != null) {
      group = plugin.files.pConfig.getString(p.getName() + ".group");
    }
    
    return group;
  }
  
  /**
   * Keys match ignoring case, so rank and RANK both fill SSOZRank; other keys are ignored, and a
   * repeated call replaces the earlier value.
   */
  public void setValue(Player p, String s, String v) {
    if (s.equalsIgnoreCase("Rank")) SSOZRank.put(p, v);
    if (s.equalsIgnoreCase("Faction")) SSOZFaction.put(p, v);
    if (s.equalsIgnoreCase("Points")) SSOZPoints.put(p, v);
  }
  
  /**
   * The sender sees SenderPMFormat filled with the target's data, while the target gets
   * ConsolePMFormat with only & converted. A sender whose static type is Player goes to the
   * overload below instead.
   */
  public void sendPM(CommandSender p,Player t, String msg) {  
    String SSOZrank = "";
    String SSOZfaction = "";
    String SSOZpoints = "";
    
    if (SSOZRank.containsKey(t)) 
      SSOZrank = SSOZRank.get(t);
    if (SSOZFaction.containsKey(t)) 
      SSOZfaction = SSOZFaction.get(t);
    if (SSOZPoints.containsKey(t)) 
      SSOZpoints = SSOZPoints.get(t);
    
    // & is converted only after every placeholder is filled, so color codes inside config
    // prefixes, suffixes and colors become section signs too; msg is converted separately and
    // appended after the template.
    p.sendMessage(plugin.getConfig().getString("SenderPMFormat")
      .replace("%name%", t.getName())
      .replace("%prefix%", pref(t))
      .replace("%suffix%", suff(t))
      .replace("%nameColor%", nc(t))
      .replace("%messageColor%", mc(t))
      .replace("%group%", group(t))
      .replace("%world%", t.getWorld().getName())
      .replace("%lvl%", t.getLevel()+"")
      .replace("%level%", t.getLevel()+"")
      .replace("%money%", money(t))
      .replace("%SSOZrank%", SSOZrank)
      .replace("%SSOZfaction%", SSOZfaction)
      .replace("%SSOZpoints%", SSOZpoints)
      .replace("%faction%", faction(t))
      .replace("&", "\u00a7") +msg.replace("&", "\u00a7"));
    
    t.sendMessage(plugin.getConfig().getString("ConsolePMFormat").replace("&", "\u00a7") +msg.replace("&", "\u00a7"));
  }
  
  /**
   * Each side sees the other's data: the sender gets SenderPMFormat built from t, and t gets
   * PlayerPMFormat built from p.
   */
  public void sendPM(Player p, Player t, String msg) {
    String SSOZrank = "";
    String SSOZfaction = "";
    String SSOZpoints = "";
    
    if (SSOZRank.containsKey(t)) 
      SSOZrank = SSOZRank.get(t);
    if (SSOZFaction.containsKey(t)) 
      SSOZfaction = SSOZFaction.get(t);
    if (SSOZPoints.containsKey(t)) 
      SSOZpoints = SSOZPoints.get(t);
    
    p.sendMessage(plugin.getConfig().getString("SenderPMFormat")
      .replace("%name%", t.getName())
      .replace("%prefix%", pref(t))
      .replace("%suffix%", suff(t))
      .replace("%nameColor%", nc(t))
      .replace("%messageColor%", mc(t))
      .replace("%group%", group(t))
      .replace("%world%", t.getWorld().getName())
      .replace("%lvl%", t.getLevel()+"")
      .replace("%level%", t.getLevel()+"")
      .replace("%money%", money(t))
      .replace("%SSOZrank%", SSOZrank)
      .replace("%SSOZfaction%", SSOZfaction)
      .replace("%SSOZpoints%", SSOZpoints)
      .replace("%faction%", faction(t))
      .replace("&", "\u00a7") +msg.replace("&", "\u00a7"));
    
    // Reset before reading p's entries; otherwise a map without p would leave t's rank, faction or
    // points in the second message.
    SSOZrank = "";
    SSOZfaction = "";
    SSOZpoints = "";
    if (SSOZRank.containsKey(p)) 
      SSOZrank = SSOZRank.get(p);
    if (SSOZFaction.containsKey(p)) 
      SSOZfaction = SSOZFaction.get(p);
    if (SSOZPoints.containsKey(p)) 
      SSOZpoints = SSOZPoints.get(p);
    
    t.sendMessage(plugin.getConfig().getString("PlayerPMFormat")
      .replace("%name%", p.getName())
      .replace("%prefix%", pref(p))
      .replace("%suffix%", suff(p))
      .replace("%nameColor%", nc(p))
      .replace("%messageColor%", mc(p))
      .replace("%group%", group(p))
      .replace("%world%", p.getWorld().getName())
      .replace("%lvl%", p.getLevel()+"")
      .replace("%level%", p.getLevel()+"")
      .replace("%money%", money(p))
      .replace("%SSOZrank%", SSOZrank)
      .replace("%SSOZfaction%", SSOZfaction)
      .replace("%SSOZpoints%", SSOZpoints)
      .replace("%faction%", faction(p))
      .replace("&", "\u00a7") +msg.replace("&", "\u00a7"));
  }
  
  @EventHandler
  public void onPlayerChat(PlayerChatEvent event) {
    Player p = event.getPlayer();
    
    String SSOZrank = "";
    String SSOZfaction = "";
    String SSOZpoints = "";
    
    if (SSOZRank.containsKey(p)) 
      SSOZrank = SSOZRank.get(p);
    if (SSOZFaction.containsKey(p)) 
      SSOZfaction = SSOZFaction.get(p);
    if (SSOZPoints.containsKey(p)) 
      SSOZpoints = SSOZPoints.get(p);
    

    // The message is baked into the format itself, so each % in it is doubled to %% and comes out
    // as a literal percent sign when the format is applied.
    event.setFormat(plugin.getConfig().getString("ChatFormat")
      .replace("%name%", p.getName())
      .replace("%prefix%", pref(p))
      .replace("%suffix%", suff(p))
      .replace("%nameColor%", nc(p))
      .replace("%messageColor%", mc(p))
      .replace("%group%", group(p))
      .replace("%world%", p.getWorld().getName())
      .replace("%lvl%", p.getLevel()+"")
      .replace("%level%", p.getLevel()+"")
      .replace("%money%", money(p))
      .replace("%SSOZrank%", SSOZrank)
      .replace("%SSOZfaction%", SSOZfaction)
      .replace("%SSOZpoints%", SSOZpoints)
      .replace("%faction%", faction(p))
      .replace("&", "\u00a7") +event.getMessage().replace("&", "\u00a7").replace("%", "%%"));
  }
}
