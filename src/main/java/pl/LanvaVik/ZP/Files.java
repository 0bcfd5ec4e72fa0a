package pl.LanvaVik.ZP;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Listener;

public class Files implements Listener {
  public static Main plugin;
  public File pluginFolder;
  public static File permissionsFolder;
  public File pFile;
  public FileConfiguration pConfig;
  public File gFile;
  public FileConfiguration gConfig;
  
  public Files(Main instance) {
    plugin = instance;
  }
  
  /**
   * Bundled defaults are copied only when a file is absent, then both files are loaded. A file
   * that fails to load is logged and left an empty configuration, so Chat lookups fall back to
   * DefaultGroup or an empty string.
   */
  public void start() {
    pluginFolder = plugin.getDataFolder();
    permissionsFolder = new File(pluginFolder, "Perms");
    if (!permissionsFolder.exists()) {
      try {
        permissionsFolder.mkdir();
      }
      catch (Exception e) {}
    }
    
    pFile = new File(permissionsFolder, "players.yml");
    pConfig = new YamlConfiguration();
    if (!pFile.exists()) {
      try {
        plugin.saveResource("Perms/players.yml", false);
      }
      catch (Exception e) {}
    }
    
    gFile = new File(permissionsFolder, "groups.yml");
    gConfig = new YamlConfiguration();
    if (!gFile.exists())
    {
      try {
        plugin.saveResource("Perms/groups.yml", false);
      }
      catch (Exception e) {}
    }
    
    try
    {
      pConfig.load(pFile);
    }
    catch (Exception e) {
      plugin.loggMessage("Incorrect file: " + pFile.getName() + "!");
    }
    try
    {
      gConfig.load(gFile);
    }
    catch (Exception e) {
      plugin.loggMessage("Incorrect file: " + gFile.getName() + "!");
    }
  }
  
  /**
   * Write errors are ignored, and the in-memory values stay as they are.
   */
  public void savePConfig() {
    try {
      pConfig.save(pFile);
    }
    catch (Exception e) {}
  }
  
  public void saveGConfig() {
    try {
      gConfig.save(gFile);
    }
    catch (Exception e) {}
  }
}
