/*
 * Maps a value to one of eleven icon resources by its band of ten: 0–9, 10–19 and so on up to
 * 90–99 each get their own, while negatives and values of 100 or more share the final one; for
 * example, 45 falls in the 40–49 band.
 */
package app.dialog;

public final class RangeIconMapper {
    public static final RangeIconMapper instance = new RangeIconMapper();

    public final int getRangeIcon(int value) {
        return value >= 0 && value < 10 ? 2131689517
                : 10 <= value && value < 20 ? 2131689518
                : 20 <= value && value < 30 ? 2131689520
                : 30 <= value && value < 40 ? 2131689521
                : 40 <= value && value < 50 ? 2131689522
                : 50 <= value && value < 60 ? 2131689523
                : 60 <= value && value < 70 ? 2131689524
                : 70 <= value && value < 80 ? 2131689525
                : 80 <= value && value < 90 ? 2131689526
                : 90 <= value && value < 100 ? 2131689527
                : 2131689519;
    }
}
