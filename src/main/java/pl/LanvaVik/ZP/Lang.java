/*
 * Prepares the language files and loads the one named by LanguageFile into LC. The bundled en_US
 * and pl_PL files are written only where absent, so local edits last until the plugin version
 * differs from the Version stored in config; at that point both are deleted and written again. If
 * the chosen file is missing, LC stays an empty configuration.
 */
package pl.LanvaVik.ZP;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;

public class Lang  implements Listener {
  public static Main plugin;
  public File pluginFolder;
  public File languagesFolder;
  public File LF;
  public FileConfiguration LC;
  
  public Lang(Main instance) {
    plugin = instance;
  }
  
  public void start() {
    pluginFolder = plugin.getDataFolder();
    languagesFolder = new File(pluginFolder, "Languages");
    if (!languagesFolder.exists()) {
      try {
        languagesFolder.mkdir();
      }
      catch (Exception e) {}
    }
    
    // On a version change drop the old language files so the bundled ones get written again
    if (!plugin.getDescription().getVersion().equals(plugin.getConfig().getString("Version"))) {
      if (new File(languagesFolder, "en_US").exists()) {
        new File(languagesFolder, "en_US").delete();
      }
      if (new File(languagesFolder, "pl_PL").exists()) {
        new File(languagesFolder, "pl_PL").delete();
      }
      
      // Storing the new version makes the deletion run once per version change.
      plugin.getConfig().set("Version", plugin.getDescription().getVersion());
      plugin.saveConfig();
    }
    
    // With replace set to false an existing file is kept; any failure here is ignored.
    try {
      plugin.saveResource("Languages/en_US", false);
      plugin.saveResource("Languages/pl_PL", false);
    }
    catch (Exception e) {}
    
    LF = new File(languagesFolder, plugin.getConfig().getString("LanguageFile"));
    LC = new YamlConfiguration();
    if (LF.exists()) {
      try
      {
        // A load failure is logged with the configured file name, and start still returns
        // normally.
        LC.load(LF);
      }
      catch (Exception e) {
        plugin.loggMessage("Incorect Language file: " + ChatColor.DARK_RED + 
          plugin.getConfig().getString("LanguageFile") + ChatColor.DARK_GRAY + "!");
      }
    }
  }
}
