/*
 * Holds int IDs for two dimension resources, sharing type byte 0x07.
 */
package com.talvofen.imewear;

public final class R$dimen {
  public static final int dp14=0x7f070090;

  public static final int dp9=0x7f070091;

  private R$dimen() {}
}
