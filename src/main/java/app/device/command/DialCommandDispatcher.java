/*
 * Decodes dial frames and passes them to the dial listener on DeviceManager. dispatch compares the
 * key with literal codes: 0x05, 0x07 and 0x08 carry a dial code or a one-byte flag, while 0x81 and
 * 0x82 carry fixed-layout info blocks. Those blocks are unpacked into a DeviceDialBean and a
 * DiyDialBean. Any other key is ignored, with no log entry.
 */
package app.device.command;

import app.util.ByteUtils;
import com.talvofen.protocol.model.DeviceDialBean;
import com.talvofen.protocol.model.DiyDialBean;
import app.manager.DeviceManager;

import java.util.ArrayList;

public abstract class DialCommandDispatcher {



    public static void dispatch(String uuid, int key, byte[] param) {
        //表盘
        if (key == 0x05) {
            handleDialCode(param);

            //表盘开关
        } else if (key == 0x07) {
            handleDialEnabled(param);

//表盘显示
        } else if (key == 0x08) {
            handleDialVisible(param);
//表盘信息查询
        } else if (key == 0x81) {
            handleDeviceDialInfo(param);
//自定义表盘信息查询
        } else if (key == 0x82) {
            handleDiyDialInfo(param);
        }

    }

    //获取表盘信息
    public static void handleDeviceDialInfo(byte[] param) {

        // Fixed layout: byte 0 is the local count, bytes 1-4 the dial code, 5 the push total, 6
        // and 7 the formats, 8 and 9 the function bytes, 10-13 the preview width and height, and
        // 14-29 four 4-byte fields. A payload shorter than 30 bytes throws an index exception.
        byte localDialCount = param[0];
        byte[] dialCode = new byte[4];
        System.arraycopy(param, 1, dialCode, 0, 4);
        // The four code bytes become a hex string, which is upper-cased before it is stored in the
        // bean.
        String dialCodeStr = ByteUtils.toHexString(dialCode);

        byte pushDialTotal = param[5];

        byte wallpaperFormat = param[6];
        byte previewImgFormat = param[7];

        byte dialFun1 = param[8];
        byte dialFun2 = param[9];

        int previewWidth = ByteUtils.bytesToInt(param[10], param[11]);
        int previewHigh = ByteUtils.bytesToInt(param[12], param[13]);

        byte[] defaultDialStorage = new byte[4];
        System.arraycopy(param, 14, defaultDialStorage, 0, 4);

        byte[] dialRemainingSize = new byte[4];
        System.arraycopy(param, 18, dialRemainingSize, 0, 4);
        // This overload takes the whole 4-byte array, while the preview sizes above use the
        // two-byte form.
        int remainingSize = ByteUtils.bytesToInt(dialRemainingSize);

        byte diyDialMaxSize[] = new byte[4];
        System.arraycopy(param, 22, diyDialMaxSize, 0, 4);
        int diyMaxSize = ByteUtils.bytesToInt(diyDialMaxSize);

        byte[] diyDialRemainderSize = new byte[4];
        System.arraycopy(param, 26, diyDialRemainderSize, 0, 4);
        int diyRemainderSize = ByteUtils.bytesToInt(diyDialRemainderSize);

        ArrayList<String> allDefaultDialCodeList = new ArrayList<>();


        DeviceDialBean deviceDialBean = new DeviceDialBean();
        deviceDialBean.setLocalDialCount(localDialCount);
        deviceDialBean.setDialCode(dialCodeStr.toUpperCase());
        deviceDialBean.setPushDialTotal(pushDialTotal);
        deviceDialBean.setPushDialMaxSize(pushDialTotal);
        deviceDialBean.setDiyDialMaxSize(diyMaxSize);
        deviceDialBean.setDiyDialRemainderSize(diyRemainderSize);
        deviceDialBean.setDialRemainingSize(remainingSize);

        deviceDialBean.setWallpaperFormat(wallpaperFormat);
        deviceDialBean.setPreviewImgFormat(previewImgFormat);
        deviceDialBean.setDialFun1(dialFun1);
        deviceDialBean.setDialFun2(dialFun2);
        deviceDialBean.setPreviewWidth(previewWidth);
        deviceDialBean.setPreviewHigh(previewHigh);
        deviceDialBean.setAllDefaultDialCodeList(allDefaultDialCodeList);

        DeviceManager.getInstance().getDialListener().onDeviceDial(deviceDialBean);
    }

    public static void handleDialCode(byte[] param) {
        // The whole payload, of any length, becomes the hex dial code. Unlike the code in the info
        // reply, it is not upper-cased here.
        String dialCode = ByteUtils.toHexString(param);
        DeviceManager.getInstance().getDialListener().onDialName(dialCode);
    }


    public static void handleDialEnabled(byte[] param) {
        // Only exactly 1 means true; the visibility handler below follows the same rule.
        boolean open = (param[0] == 1);
        DeviceManager.getInstance().getDialListener().onDialEnabled(open);


    }


    public static void handleDialVisible(byte[] param) {
        boolean open = (param[0] == 1);
        DeviceManager.getInstance().getDialListener().onDialVisible(open);


    }


    //自定义表盘
    public static void handleDiyDialInfo(byte[] data) {
        // Custom dial layout: bytes 0-3 are the code, 4-7 the elements, 8-9 the colours, 10-13
        // single-byte counts and flags, 14-17 the interval and 18 the update type, so at least 19
        // bytes are needed. The multi-byte fields are stored as raw byte arrays, not converted to
        // numbers, so whoever reads the bean decides their byte order.
        byte[] diyDialCode = new byte[4];
        System.arraycopy(data, 0, diyDialCode, 0, 4);

        byte[] diyElement = new byte[4];
        System.arraycopy(data, 4, diyElement, 0, 4);


        byte[] elementColors = new byte[2];
        System.arraycopy(data, 8, elementColors, 0, 2);


        byte numTopElement = data[10];
        byte numBottomElement = data[11];
        byte bgTotal = data[12];
        byte randomDisplay = data[13];

        byte[] bgSwitchInterval = new byte[4];
        System.arraycopy(data, 14, bgSwitchInterval, 0, 4);

        byte bgUpdateType = data[18];

        DiyDialBean diyDialBean = new DiyDialBean();
        diyDialBean.setDiyDialCode(diyDialCode);
        diyDialBean.setDiyElement(diyElement);
        diyDialBean.setElementColors(elementColors);
        diyDialBean.setNumTopElement(numTopElement);
        diyDialBean.setNumBottomElement(numBottomElement);
        diyDialBean.setBgTotal(bgTotal);
        diyDialBean.setRandomDisplay(randomDisplay);
        diyDialBean.setBgSwitchInterval(bgSwitchInterval);
        diyDialBean.setBgUpdateType(bgUpdateType);

        DeviceManager.getInstance().getDialListener().onCustomDial(diyDialBean);

    }


}
