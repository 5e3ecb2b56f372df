/*
 * Stores and reads the MediaStore.EXTRA_OUTPUT Uri on an intent.
 */
package app.window;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureMimeType;

public abstract class IntentOutputs {
    public static void setOutputUri(Intent intent, Uri out) {
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
    }

    public static String getOutputPath(Intent intent) {
        Uri uri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A missing extra yields an empty string rather than null.
        if (uri == null) {
            return "";
        }
        return PictureMimeType.isContent(uri.toString()) ? uri.toString() : uri.getPath();
    }
}
