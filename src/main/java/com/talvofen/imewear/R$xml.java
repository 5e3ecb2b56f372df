/*
 * Exposes three XML resource IDs as compile-time constants; the class is never instantiated.
 */
package com.talvofen.imewear;

public final class R$xml {
    public static final int backup_rules = 2132082688;
    public static final int data_extraction_rules = 2132082689;
    public static final int network_security_config = 2132082690;

    private R$xml() {
    }
}
