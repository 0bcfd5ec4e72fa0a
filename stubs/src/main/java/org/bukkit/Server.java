package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Minecraft server running Bukkit plug-ins. Run in a server folder, it loads each
 * jar in plugins/ (and a stand-in plug-in for each name given: iConomy, Factions, ZamorConomy),
 * enables them, then reads console lines until "stop" or the end of input:
 *   /<command> <args>        the console runs a command
 *   join <name>, quit <name> a player joins or quits
 *   <name> /<command> <args> that player runs a command
 *   <name> <text>            that player chats
 */
public class Server {
  private final File folder;
  private final PluginManager pluginManager = new PluginManager();
  private final List<Player> players = new ArrayList<>();
  private final List<Command> commands = new ArrayList<>();
  public final CommandSender console = new CommandSender() {
    public void sendMessage(String message) {
      System.out.println(message);
    }

    public Server getServer() {
      return Server.this;
    }
  };

  public Server(File folder) {
    this.folder = folder;
    // Each new Server replaces the static server that Bukkit hands out, so every test start gets
    // its own server; Bukkit's own setServer refuses a second server.
    Bukkit.server = this;
  }

  public static void main(String[] args) throws Exception {
    Server server = new Server(new File("."));
    for (String name : args) {
      server.standIn(name);
    }
    File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
    for (File jar : jars == null ? new File[0] : jars) {
      server.load(jar);
    }
    server.enable();
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
      server.console(line);
    }
    server.stop();
  }

  public PluginManager getPluginManager() {
    return pluginManager;
  }

  public Player[] getOnlinePlayers() {
    return players.toArray(new Player[0]);
  }

  public Player getPlayer(String name) {
    for (Player player : players) {
      // Only an exact name, in any letter case, is found here, whereas Bukkit's getPlayer also
      // accepts the start of a name.
      if (player.getName().equalsIgnoreCase(name)) {
        return player;
      }
    }
    return null;
  }

  // a stand-in for another plug-in, keeping its values in plugins/<name>/config.yml
  public void standIn(String name) {
    JavaPlugin plugin = name.equals("ZamorConomy") ? new pl.LanvaVik.ZC.Main() : new JavaPlugin();
    plugin.init(this, name, new File(folder, "plugins/" + name), null, null);
    pluginManager.plugins.add(plugin);
  }

  // loads a plug-in jar (or classes folder) by the plugin.yml inside it
  @SuppressWarnings("unchecked")
  public void load(File source) throws Exception {
    URLClassLoader jar = new URLClassLoader(new URL[] {source.toURI().toURL()}, Server.class.getClassLoader());
    Map<String, Object> yml;
    try (InputStream in = jar.findResource("plugin.yml").openStream()) {
      yml = new Yaml().load(new InputStreamReader(in, StandardCharsets.UTF_8));
    }
    JavaPlugin plugin = (JavaPlugin) jar.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
    String name = (String) yml.get("name");
    plugin.init(this, name, new File(folder, "plugins/" + name), new PluginDescriptionFile(String.valueOf(yml.get("version"))), jar);
    Map<String, Map<String, Object>> cmds = (Map<String, Map<String, Object>>) yml.getOrDefault("commands", Map.of());
    for (String command : cmds.keySet()) {
      Map<String, Object> c = cmds.get(command) == null ? Map.of() : cmds.get(command);
      // A command's permission and permission-message keys in plugin.yml are ignored here, so
      // every sender reaches onCommand; Bukkit tests that permission before running the command.
      commands.add(new Command(command, (String) c.getOrDefault("usage", "/" + command),
          (List<String>) c.getOrDefault("aliases", List.of()), plugin));
    }
    pluginManager.plugins.add(plugin);
  }

  public void enable() {
    for (JavaPlugin plugin : pluginManager.plugins) {
      System.out.println("Enabling " + plugin.getName());
      plugin.onEnable();
    }
  }

  public void stop() {
    for (JavaPlugin plugin : pluginManager.plugins) {
      System.out.println("Disabling " + plugin.getName());
      plugin.onDisable();
    }
  }

  public void console(String line) {
    String[] words = line.trim().split(" ", 2);
    Player player = getPlayer(words[0]);
    if (words[0].startsWith("/")) {
      dispatch(console, line.trim().substring(1));
    } else if (words.length < 2) {
      System.out.println("Unknown line: " + line);
    } else if (words[0].equals("join") && getPlayer(words[1]) == null) {
      Player joining = new Player(this, words[1]);
      players.add(joining);
      System.out.println(words[1] + " joined the game");
      pluginManager.callEvent(new PlayerJoinEvent(joining));
    } else if (words[0].equals("quit") && getPlayer(words[1]) != null) {
      Player leaving = getPlayer(words[1]);
      pluginManager.callEvent(new PlayerQuitEvent(leaving));
      players.remove(leaving);
      System.out.println(words[1] + " left the game");
    } else if (player == null) {
      System.out.println("No such player online: " + words[0]);
    } else if (words[1].startsWith("/")) {
      dispatch(player, words[1].substring(1));
    } else {
      chat(player, words[1]);
    }
  }

  // the chat line goes to every online player and to the console
  private void chat(Player player, String message) {
    PlayerChatEvent event = new PlayerChatEvent(player, message);
    pluginManager.callEvent(event);
    String line = String.format(event.getFormat(), player.getName(), message);
    for (Player online : getOnlinePlayers()) {
      online.sendMessage(line);
    }
    console.sendMessage(line);
  }

  private void dispatch(CommandSender sender, String line) {
    String[] words = line.split(" ");
    String label = words[0];
    for (Command command : commands) {
      if (command.getName().equalsIgnoreCase(label) || command.aliases.stream().anyMatch(label::equalsIgnoreCase)) {
        try {
          if (!command.owner.onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(command.usage.replace("<command>", label));
          }
        } catch (Exception e) {
          System.out.println("An internal error occurred while attempting to perform /" + line + ": " + e);
        }
        return;
      }
    }
    sender.sendMessage("Unknown command: /" + label);
  }
}
