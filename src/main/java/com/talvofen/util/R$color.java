/*
 * Holds a color resource ID as a constant; the private constructor blocks instances.
 */
package com.talvofen.util;

public final class R$color {
    private R$color() {
    }

    public static final int color_4D000000 = 2131099724;
}
