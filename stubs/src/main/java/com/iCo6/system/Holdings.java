package com.iCo6.system;

/**
 * Stand-in for iConomy's holdings: an account's balance.
 */
public class Holdings {
  private final double balance;

  public Holdings(double balance) {
    this.balance = balance;
  }

  public double getBalance() {
    return balance;
  }
}
