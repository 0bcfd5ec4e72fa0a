package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Bukkit API's player: a name, a world, a level, op and the permissions that
 * attachments set. Its messages are printed as [name] text.
 */
public class Player implements CommandSender {
  private final Server server;
  private final String name;
  private final World world = new World("world");
  private final Map<String, Boolean> permissions = new HashMap<>();
  private int level;
  private boolean op;

  public Player(Server server, String name) {
    this.server = server;
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public World getWorld() {
    return world;
  }

  public int getLevel() {
    return level;
  }

  public void sendMessage(String message) {
    System.out.println("[" + name + "] " + message);
  }

  public Server getServer() {
    return server;
  }

  public void addAttachment(JavaPlugin plugin, String node, boolean value) {
    permissions.put(node.toLowerCase(), value);
  }

  public boolean isOp() {
    return op;
  }

  public void setOp(boolean value) {
    op = value;
  }

  // a node that no attachment set is held by ops only
  public boolean hasPermission(String node) {
    Boolean value = permissions.get(node.toLowerCase());
    return value != null ? value : op;
  }
}
