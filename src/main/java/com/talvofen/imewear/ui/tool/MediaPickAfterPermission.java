/*
 * Receives the result of the gallery picker opened from onItemLongClick when camera permission is
 * held, and crops only the first selected image through the activity's cropImage. Cancelling does
 * nothing.
 */
package com.talvofen.imewear.ui.tool;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class MediaPickAfterPermission implements OnResultCallbackListener<LocalMedia> {
    public final CroppingActivity activity;

    public MediaPickAfterPermission(CroppingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList list) {
        // An empty selection is ignored.
        if (list.size() >= 1) {
            LocalMedia media = (LocalMedia) list.get(0);
            String path = media.getAvailablePath();
            activity.cropImage(path);
        }
    }

    @Override
    public void onCancel() {

    }
}
