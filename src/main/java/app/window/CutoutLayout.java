/*
 * Sets a window's display-cutout layout mode on the given LayoutParams, changing nothing else.
 */
package app.window;

import android.view.WindowManager;

public abstract class CutoutLayout {

    public static void setDisplayCutoutMode(WindowManager.LayoutParams params, int layoutInDisplayCutoutMode) {
        params.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }
}
