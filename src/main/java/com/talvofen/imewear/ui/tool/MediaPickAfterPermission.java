package com.talvofen.imewear.ui.tool;

import app.listener.OnMediaResultListener;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class MediaPickAfterPermission implements OnMediaResultListener {
    public final CroppingActivity activity;

    public MediaPickAfterPermission(CroppingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList list) {
        if (list.size() >= 1) {
            LocalMedia media = (LocalMedia) list.get(0);
            String path = media.w();
            activity.cropImage(path);
        }
    }

    @Override
    public void onCancel() {

    }
}
