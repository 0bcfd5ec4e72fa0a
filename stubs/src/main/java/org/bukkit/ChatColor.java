package org.bukkit;

/**
 * Stand-in for the Bukkit API's chat colours: each one prints as its colour code.
 */
public enum ChatColor {
  DARK_GREEN('2'), DARK_RED('4'), GOLD('6'), DARK_GRAY('8');

  private final char code;

  ChatColor(char code) {
    this.code = code;
  }

  @Override
  public String toString() {
    return "\u00a7" + code;
  }
}
