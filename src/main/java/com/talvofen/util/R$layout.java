/*
 * Holds a layout resource ID as a constant; the private constructor blocks instances.
 */
package com.talvofen.util;

public final class R$layout {
    private R$layout() {
    }

    public static final int custom_normal_toast = 2131492959;
}
