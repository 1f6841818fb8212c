/*
 * Stand-in for the mediation host that loads com.kwai.network.maxadapter (no registry serves it).
 * Only the members that the adapter and its feature classes call.
 */
package com.applovin.mediation;

/**
 * A concrete class with a public constructor in this stub, unlike AppLovin's MaxReward, which is
 * an interface with getLabel and getAmount.
 */
public class MaxReward {
  private final String label;
  private final int amount;

  public MaxReward(final String label, final int amount) {
    this.label = label;
    this.amount = amount;
  }

  @Override
  public String toString() {
    return amount + " " + label;
  }
}
