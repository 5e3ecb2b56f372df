/*
 * Singleton Glide front end. Each load first checks that the context is not a finishing or
 * destroyed Activity, then builds a Glide request and sends it into the ImageView. The path, Uri
 * and dial loads pass through into(), which uses one drawable as placeholder, error and fallback;
 * the dial load adds a circle crop for round screens. The ImageEngine overrides serve the picture
 * picker with no placeholder. load, loadDeviceImage and loadInto only forward to loadImage.
 */
package image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.engine.ImageEngine;

import util.DensityUtils;

/**
 * Pictures into views through Glide: a URL, a file path or a content Uri. The placeholder shows
 * while loading and stays when the source is empty or fails.
 */
public class ImageLoader implements ImageEngine {
    /** DeviceInfoBean.getScreenShape() of a round watch. */
    public static final int SHAPE_ROUND = 127;
    /**
     * The one shared instance; the class keeps no other state.
     */
    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    /**
     * True only for an Activity that is finishing or destroyed, because Glide refuses to start a
     * load for a destroyed Activity. Any other Context, such as the Application, always passes.
     */
    private static boolean gone(Context context) {
        return context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }

    /**
     * The placeholder covers the time before the result arrives, error covers a failed load, and
     * fallback covers a null model.
     */
    private static void into(RequestBuilder<?> request, int placeholder, ImageView view) {
        request.placeholder(placeholder).error(placeholder).fallback(placeholder).into(view);
    }

    public void loadImage(Context context, String path, ImageView view, int placeholder) {
        if (!gone(context)) {
            into(Glide.with(context).load(path), placeholder, view);
        }
    }

    public void loadImage(Context context, Uri uri, ImageView view, int placeholder) {
        if (!gone(context)) {
            into(Glide.with(context).load(uri), placeholder, view);
        }
    }

    public void load(Context context, String path, ImageView view, int placeholder) {
        loadImage(context, path, view, placeholder);
    }

    public void loadDeviceImage(Activity activity, String path, ImageView view, int placeholder) {
        loadImage(activity, path, view, placeholder);
    }

    /** A dial picture, cut round for a round watch. */
    public void loadImage(Activity activity, String path, ImageView view, int placeholder, int screenShape) {
        if (gone(activity)) {
            return;
        }
        RequestBuilder<?> request = Glide.with(activity).load(path);
        // Any shape other than SHAPE_ROUND loads the picture uncropped; CircleCrop centre-crops to
        // a square and then cuts the largest circle.
        into(screenShape == SHAPE_ROUND ? request.transform(new CircleCrop()) : request, placeholder, view);
    }

    public void loadInto(Activity activity, String path, ImageView view, int placeholder, int screenShape) {
        loadImage(activity, path, view, placeholder, screenShape);
    }

    public void display(Context context, Bitmap bitmap, ImageView view) {
        if (!gone(context)) {
            Glide.with(context).load(bitmap).into(view);
        }
    }

    /** The bitmap with its corners rounded by radius dp. */
    public void displayBitmap(Context context, Bitmap bitmap, ImageView view, int radius) {
        if (!gone(context)) {
            // The radius is converted from dp to pixels, and Math.max keeps it at least 1 because
            // RoundedCorners rejects a radius of zero or less; a radius of 0 dp still rounds by
            // one pixel.
            Glide.with(context).load(bitmap).transform(new RoundedCorners(Math.max(1, DensityUtils.dpToPx(context, radius)))).into(view);
        }
    }

    // PictureSelector's gallery (the picture screen's first tile) draws its pictures through these.
    @Override
    public void loadImage(Context context, String url, ImageView view) {
        if (!gone(context)) {
            Glide.with(context).load(url).into(view);
        }
    }

    @Override
    public void loadImage(Context context, ImageView view, String url, int maxWidth, int maxHeight) {
        if (!gone(context)) {
            // override makes Glide decode for maxWidth by maxHeight pixels instead of the view's
            // measured size.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(view);
        }
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView view) {
        // Album covers reuse the grid's centre crop.
        loadGridImage(context, url, view);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView view) {
        if (!gone(context)) {
            Glide.with(context).load(url).centerCrop().into(view);
        }
    }

    @Override
    public void pauseRequests(Context context) {
        // Pause and resume act on every request of this context's Glide RequestManager, with no
        // gone() check.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }
}
