/*
 * Gathers source, destination and options in one Bundle, starts UCropActivity with it under
 * request code 69, and reads the output Uri or error back from the result Intent.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stands in for uCrop (LuckSiege's fork; Maven Central serves no version of it with these options):
 * the builder of the crop screen's Intent ({@link UCropActivity}) and the reader of its result.
 */
public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    /**
     * These keys start with only "ucrop.", unlike the library's, which start with its package
     * name, so getOutput and getError here find nothing in an Intent filled by the library's own
     * crop screen.
     */
    static final String INPUT = "ucrop.InputUri", OUTPUT = "ucrop.OutputUri", ERROR = "ucrop.Error";

    private final Bundle extras = new Bundle();

    public static UCrop of(Uri source, Uri destination) {
        UCrop crop = new UCrop();
        crop.extras.putParcelable(INPUT, source);
        crop.extras.putParcelable(OUTPUT, destination);
        return crop;
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.bundle);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, UCropActivity.class).putExtras(extras), REQUEST_CROP);
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(OUTPUT);
    }

    public static Throwable getError(Intent intent) {
        return (Throwable) intent.getSerializableExtra(ERROR);
    }

    /** The crop screen's settings; the stand-in screen reads the ones it draws or crops by. */
    public static class Options {
        final Bundle bundle = new Bundle();

        public void setCompressionFormat(Bitmap.CompressFormat format) { bundle.putString("format", format.name()); }
        public void setCompressionQuality(int quality) { bundle.putInt("quality", quality); }
        public void withAspectRatio(float x, float y) { bundle.putFloat("ratioX", x); bundle.putFloat("ratioY", y); }
        public void useSourceImageAspectRatio() { withAspectRatio(0, 0); }
        public void withMaxResultSize(int width, int height) { bundle.putInt("maxX", width); bundle.putInt("maxY", height); }
        public void setCircleDimmedLayer(boolean circle) { bundle.putBoolean("circle", circle); }
        public void setDimmedLayerColor(int color) { bundle.putInt("dimColor", color); }
        public void setCircleStrokeColor(int color) { bundle.putInt("strokeColor", color); }
        public void setShowCropFrame(boolean show) { bundle.putBoolean("frame", show); }
        public void setShowCropGrid(boolean show) { bundle.putBoolean("grid", show); }
        public void setFreeStyleCropEnabled(boolean enabled) { bundle.putBoolean("freeStyle", enabled); }
        public void setHideBottomControls(boolean hide) { bundle.putBoolean("hideControls", hide); }
        public void isDragCropImages(boolean drag) { bundle.putBoolean("drag", drag); }
        public void isCropDragSmoothToCenter(boolean center) { bundle.putBoolean("dragCenter", center); }
        public void isDarkStatusBarBlack(boolean black) { bundle.putBoolean("darkStatus", black); }
        public void isForbidSkipMultipleCrop(boolean forbid) { bundle.putBoolean("forbidSkip", forbid); }
        public void isForbidCropGifWebp(boolean forbid) { bundle.putBoolean("forbidGif", forbid); }
        public void setToolbarTitle(String title) { bundle.putString("title", title); }
        public void setToolbarColor(int color) { bundle.putInt("toolbarColor", color); }
        public void setToolbarCancelDrawable(int drawable) { bundle.putInt("cancelDrawable", drawable); }
        public void setRootViewBackgroundColor(int color) { bundle.putInt("rootColor", color); }
    }
}
