/*
 * Callback passed to OpenCamera.init, reporting an error or a saved image's Uri.
 */
package app.scanner;

import android.net.Uri;

public interface ScanCallback2 {
    void onError();

    void onImageSaved(Uri uri);
}
