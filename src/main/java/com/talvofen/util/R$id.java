/*
 * Holds a view resource ID as a constant; the private constructor blocks instances.
 */
package com.talvofen.util;

public final class R$id {
    private R$id() {
    }

    public static final int custom_normal_toast_content = 2131296582;
}
