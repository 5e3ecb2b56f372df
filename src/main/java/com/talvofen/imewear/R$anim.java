/*
 * Holds int IDs for two animation resources, sharing type byte 0x01.
 */
package com.talvofen.imewear;

public final class R$anim {
  public static final int pop_enter_anim=0x7f010031;

  public static final int pop_exit_anim=0x7f010032;

  private R$anim() {}
}
