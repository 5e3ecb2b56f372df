package util;

import android.content.Context;
import android.content.res.Resources;

/** dp to px; without a Context the system display density is used. */
public abstract class DensityUtils {

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float dp2px(float dp) {
        return dpToPx(dp);
    }

    /** Rounded to the nearest pixel, as views want for sizes and stroke widths. */
    public static int dpToPx(Context context, int dp) {
        return dip2px(context, dp);
    }

    public static int dp2px(Context context, int dp) {
        return dip2px(context, dp);
    }

    public static int toPixels(Context context, int dp) {
        return dip2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
