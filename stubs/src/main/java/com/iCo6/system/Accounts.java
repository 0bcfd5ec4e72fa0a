package com.iCo6.system;

/**
 * Stand-in for iConomy's accounts: a player's balance is the number under their name in
 * plugins/iConomy/config.yml, read when asked, else 0.
 */
public class Accounts {
  public Account get(String name) {
    return new Account(name);
  }
}
