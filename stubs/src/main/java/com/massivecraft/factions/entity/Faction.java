package com.massivecraft.factions.entity;

/**
 * Stand-in for Factions' faction: its name.
 */
public class Faction {
  private final String name;

  public Faction(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
