/*
 * Holds string resource IDs as constants, one for each named resource; the private constructor
 * blocks instances.
 */
package com.talvofen.util;

public final class R$string {

    private R$string() {
    }

    public static final int cm_unit = 2131886224;

    public static final int ib_unit = 2131886418;

    public static final int in_unit = 2131886425;

    public static final int km_unit = 2131886444;

    public static final int mile_unit = 2131886525;

    public static final int unit_kg = 2131886999;
}
