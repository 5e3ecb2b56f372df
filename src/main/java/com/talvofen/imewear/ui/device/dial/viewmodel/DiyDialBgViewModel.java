/*
 * Turns a chosen picture file into dial background data for the watch. The file is decoded and
 * passed to BitmapUtils.transformBitmap with the screen size and source angle. Type 1 stores the
 * result as a file under the app's files directory and sends that file's bytes. Types 2 to 4
 * convert the pixels to RGBA and encode them with ParTool.rawToPar. In both branches the caller's
 * DialBgParams is filled in and posted on resultLiveData.
 */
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
    /**
     * Observers receive the same DialBgParams object the caller passed in, after it has been
     * filled in.
     */
    public final MutableLiveData<DialBgParams> resultLiveData = new SingleLiveEvent<>();

    public void processDialBackground(Context context, int dialTypeV2, String pic, int sourceAngle, int screenWidth, int screenHeight, DeviceDialBean deviceDialBean, DialBgParams dialBgParams) {
        Bitmap bitmap = BitmapFactory.decodeFile(pic);
        bitmap = BitmapUtils.transformBitmap(bitmap, screenWidth, screenHeight, sourceAngle);
        // A dialTypeV2 value other than 1 to 4 matches no case, so nothing is posted and observers
        // get no result.
        switch (dialTypeV2) {
            // Type 1 sends the image itself, written under files/image/diy/ and named by current
            // millis.
            case 1:
                File bitMapFile = FileUtils.saveBitmap(context.getFilesDir().getAbsolutePath() + "/image/diy/", System.currentTimeMillis() + "", bitmap);
                long imgVer = System.currentTimeMillis();
                String imgPath = bitMapFile.getPath();
                dialBgParams.setImagePath(imgPath);
                // Type 1 points imagePath at the newly saved copy and fills parData with that
                // copy's bytes.
                dialBgParams.setParData(FileUtils.readFileBytes(imgPath));
                resultLiveData.postValue(dialBgParams);
                break;
            case 2:
            case 3:
            case 4:
                // Types 2 to 4 encode from the transformed bitmap's pixels and dimensions, while
                // imagePath keeps the original pic path.
                byte[] raw = BitmapConverter.toRgbaBytes(bitmap);
                final byte[] par = ParTool.rawToPar(raw, bitmap.getWidth(), bitmap.getHeight(), false, false, false);
                dialBgParams.setParData(par);
                dialBgParams.setImagePath(pic);
                // postValue lets this run off the main thread.
                resultLiveData.postValue(dialBgParams);
                break;
        }
    }

    public void reset() {
    }
}
