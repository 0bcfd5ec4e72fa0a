package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Stand-in for the Bukkit API's synchronous chat event. The line that everyone sees is
 * String.format(format, player's name, message).
 */
public class PlayerChatEvent extends PlayerEvent {
  private final String message;
  private String format = "<%1$s> %2$s";

  public PlayerChatEvent(Player player, String message) {
    super(player);
    this.message = message;
  }

  public String getMessage() {
    return message;
  }

  public String getFormat() {
    return format;
  }

  public void setFormat(String format) {
    this.format = format;
  }
}
