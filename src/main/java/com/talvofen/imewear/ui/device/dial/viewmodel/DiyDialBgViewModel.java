package com.talvofen.imewear.ui.device.dial.viewmodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.lifecycle.MutableLiveData;

import util.BitmapUtils;
import app.util.FileUtils;

import com.bluetrum.abpartool.ParTool;
import com.talvofen.base.BaseViewModel;
import com.talvofen.kernel.mutual.viewmodel.SingleLiveEvent;
import com.talvofen.protocol.model.DeviceDialBean;

import image.BitmapConverter;

import java.io.File;

import app.model.DialBgParams;

public class DiyDialBgViewModel extends BaseViewModel {
    public final MutableLiveData resultLiveData = new SingleLiveEvent();

    public void processDialBackground(Context context, int dialTypeV2, String pic, int sourceAngle, int screenWidth, int screenHeight, DeviceDialBean deviceDialBean, DialBgParams dialBgParams) {
        Bitmap bitmap = BitmapFactory.decodeFile(pic);
        // Types 1 to 4 below all work on the transformed bitmap, not the decoded file.
        bitmap = BitmapUtils.transformBitmap(bitmap, screenWidth, screenHeight, sourceAngle);
        switch (dialTypeV2) {
            // Type 1 only writes the image under files/image/diy/, named by current millis.
            // Nothing is posted to resultLiveData for it.
            case 1:
                File bitMapFile = FileUtils.saveBitmap(context.getFilesDir().getAbsolutePath() + "/image/diy/", System.currentTimeMillis() + "", bitmap);
                long imgVer = System.currentTimeMillis();
                String imgPath = bitMapFile.getPath();
                break;
            case 2:
            case 3:
            case 4:
                // Types 2 to 4 convert to RGBA bytes, then to PAR data using the transformed
                // bitmap's dimensions.
                byte[] raw = BitmapConverter.toRgbaBytes(bitmap);
                final byte[] par = ParTool.rawToPar(raw, bitmap.getWidth(), bitmap.getHeight(), false, false, false);
                dialBgParams.setParData(par);
                // postValue lets this run off the main thread. Types other than 2 to 4 post
                // nothing.
                resultLiveData.postValue(dialBgParams);
                break;
        }
    }

    public void reset() {
    }
}
