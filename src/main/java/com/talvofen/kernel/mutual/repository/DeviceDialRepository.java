/*
 * Singleton repository that builds signed parameter maps, calls the dial and common REST APIs
 * through Retrofit, and hands each result to a LiveData the caller supplies. Every request follows
 * one path: put parameters into a HashMap, pass the finished map to ApiSigner, subscribe on the
 * ioToMain scheduler, and handle the reply in an ApiResponse whose onSuccess casts the payload and
 * forwards it to handleSuccess. buildDialParams supplies the shared device-capability map for the
 * dial list, style list and detail queries. Device image lookups share a local renderings table
 * that loadScanDeviceImage fills and both image methods read, expiring rows after 30 days. The DIY
 * background and the last device info are kept in PrefsStore under fixed keys.
 */
package com.talvofen.kernel.mutual.repository;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.util.ApiSigner;
import app.util.LogUtils;
import app.util.PrefsStore;

import com.talvofen.db.entity.DeviceRenderingsEntity;
import com.talvofen.kernel.mutual.viewmodel.SingleLiveEvent;
import com.talvofen.kernel.net.bean.AppVersionBean;
import com.talvofen.kernel.net.bean.DeviceInfoBean;
import com.talvofen.kernel.net.bean.DialDetailsBean;
import com.talvofen.kernel.net.bean.FirmwareVersionBean;
import com.talvofen.kernel.net.bean.ScanDeviceBean;
import com.talvofen.request.ApiConfig;
import com.talvofen.request.ApiResponse;
import com.talvofen.request.BaseResponse;
import com.talvofen.request.CommonSchedulers;
import com.talvofen.request.RetrofitServiceManager;
import com.talvofen.request.download.Download;
import com.talvofen.request.download.IDownloadListener;
import com.talvofen.request.utils.NetworkUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import api.CommonApi;
import api.DialApi;

/**
 * 表盘/设备仓库（单例 + Retrofit）。
 *
 * <p>核心职责：
 * <ul>
 *   <li>查询云端表盘列表（按样式筛选）；</li>
 *   <li>获取设备图片（优先本地缓存）；</li>
 *   <li>下载表盘文件或背景图（带进度回调或 LiveData 通知）；</li>
 *   <li>App 版本检查、固件版本查询；</li>
 *   <li>扫描设备图片懒加载（填充 {@link ScanDeviceBean#setImagePath(String)}，成功后写入本地缓存）。</li>
 * </ul>
 */
public class DeviceDialRepository extends BaseRepository {

    /**
     * 下载文件（带进度回调）。
     *
     * <p>封装 {@link Download#download}。
     *
     * @param repository     执行下载的仓库实例。
     * @param fileUrl        文件地址。
     * @param fileDir        保存目录。
     * @param fileName       文件名。
     * @param downloadListener 下载进度回调。
     */
    public static void downloadFile(DeviceDialRepository repository, String fileUrl, String fileDir, String fileName, IDownloadListener downloadListener) {
        // Static entry point that forwards to the instance method, so the anonymous callback in
        // getDiyDialBackground can start a download through the enclosing repository; progress and
        // outcome arrive only through downloadListener.
        repository.download(fileUrl, fileDir, fileName, downloadListener);
    }

    /**
     * Delegates straight to Download.download; the callbacks used in this class are onDownloading,
     * onDownloadSuccess with the saved File, and onDownloadFailed.
     */
    public final void download(String fileUrl, String fileDir, String fileName, IDownloadListener downloadListener) {
        Download.download(fileUrl, fileDir, fileName, downloadListener);
    }

    /**
     * Lazily created shared instance; volatile makes a fully constructed object visible to threads
     * that skip the lock in getInstance.
     */
    public static volatile DeviceDialRepository instance = null;

    /**
     * Double-checked locking: the unlocked null test avoids synchronizing on every call, and the
     * second test inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static DeviceDialRepository getInstance() {
        if (null == instance) {
            synchronized (DeviceDialRepository.class) {
                if (null == instance) {
                    instance = new DeviceDialRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 查询设备信息（MAC + 产品 ID）。
     *
     * <p>签名由 {@link ApiSigner} 生成。失败降级返回空字符串包装的 BaseResponse。
     *
     * @param version    用于签名的参数。
     * @param mac        设备蓝牙 MAC 地址。
     * @param pid        产品 ID。
     * @param deviceInfo 结果回调 LiveData<BaseResponse>。
     */
    public void getDeviceInfo(String version, String mac, int pid, final MutableLiveData deviceInfo) {
        // Parameters are collected first because signParams is given the finished map; a key put
        // after that call would not be part of what it received.
        HashMap params = new HashMap();
        params.put("mac", mac);
        params.put("pid", pid);
        String authKey = ApiSigner.signParams(params, version);
        RetrofitServiceManager.getInstance().createApi(CommonApi.class)
                .getDeviceInfo(params, authKey)
                .compose(CommonSchedulers.ioToMain()).subscribe(new ApiResponse() {
            // Posts the whole BaseResponse rather than the unwrapped data string.
            public void handleSuccess(String data, String msg, BaseResponse response) {
                deviceInfo.postValue(response);
            }

            @Override
            public void onFailed(int code, String message, BaseResponse baseResponse) {
                // On failure the server's response is dropped and a fresh BaseResponse whose data
                // is an empty string is posted, so observers detect failure by the empty data
                // rather than by a missing post.
                deviceInfo.postValue(toResponse(""));
            }

            @Override
            public void onSuccess(Object o, String s, BaseResponse response) {
                // onSuccess receives the payload as Object; the cast to String throws
                // ClassCastException if another type arrives, and a null payload passes through as
                // null.
                handleSuccess((String) o, s, response);
            }
        });
    }

    /**
     * 下载文件并通过 {@link SingleLiveEvent} 通知结果。
     *
     * <p>成功时事件数据为本地文件路径，失败时为空字符串。
     *
     * @param fileUrl  文件 URL。
     * @param fileDir  本地目录。
     * @param fileName 本地文件名。
     * @param event    下载结果事件。
     */
    public void downloadToLiveData(String fileUrl, String fileDir, String fileName, final SingleLiveEvent event) {
        LogUtils.logDebug("" + fileDir + fileName);
        // Progress updates are ignored; only the final outcome is posted, and postValue lets the
        // listener call back from any thread.
        download(fileUrl, fileDir, fileName, new IDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                LogUtils.logDebug("onDownloadSuccess: file = " + file.getPath());
                // Success posts the saved file's path; failure below posts an empty string, so an
                // observer checks for emptiness, not null.
                event.postValue(toResponse(file.getPath()));
            }

            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFailed() {
                LogUtils.logDebug("onDownloadFailed:");
                event.postValue(toResponse(""));
            }
        });
    }

    /**
     * 查询 App 最新版本。
     *
     * <p>签名由 {@link ApiSigner} 生成。
     *
     * @param versionCode 当前 app 版本号。
     * @param authToken   用于签名的参数。
     * @param appVersion  结果回调 LiveData<BaseResponse>。
     */
    public void getAppVersion(int versionCode, String authToken, final MutableLiveData appVersion) {
        HashMap params = new HashMap();
        params.put("versionCode", versionCode);
        // The version code is the only parameter handed to signParams together with authToken.
        String authKey = ApiSigner.signParams(params, authToken);
        RetrofitServiceManager.getInstance().createApi(CommonApi.class)
                .getAppVersion(params, authKey)
                .compose(CommonSchedulers.ioToMain()).subscribe(new ApiResponse() {
            public void handleSuccess(AppVersionBean appVersionBean, String msg, BaseResponse response) {
                appVersion.postValue(response);
            }

            @Override
            public void onFailed(int code, String message, BaseResponse baseResponse) {
                // Unlike getDeviceInfo, failure posts the server's own BaseResponse, so success
                // and failure reach the observer as the same type and must be told apart by their
                // contents.
                appVersion.postValue(baseResponse);
            }

            @Override
            public void onSuccess(Object o, String s, BaseResponse response) {
                // handleSuccess ignores the cast AppVersionBean and posts the wrapping response.
                handleSuccess((AppVersionBean) o, s, response);
            }
        });
    }

    /**
     * 获取表盘详情。
     *
     * <p>合并 {@link #buildDialParams} 和 code 参数，签名由 {@link ApiSigner} 生成。
     *
     * @param apiKey        用于签名的参数。
     * @param code          表盘编码。
     * @param type          设备类型码。
     * @param typeVersion   设备类型版本。
     * @param isOldVersion  是否支持旧版本。
     * @param shape         屏幕形状值。
     * @param pixel         屏幕分辨率值。
     * @param remainingSize 剩余存储空间。
     * @param isHr          是否有心率功能。
     * @param isBo          是否有血氧功能。
     * @param isBp          是否有血压功能。
     * @param isTemp        是否有体温测量功能。
     * @param isSleep       是否有睡眠监测功能。
     * @param isDistance    是否有距离显示功能。
     * @param isCalorie     是否有卡路里功能。
     * @param isWeather     是否支持天气图标。
     * @param isWeatherTemp 是否支持天气温度。
     * @param isBatteryTemp 是否支持电量显示。
     * @param isStep        是否有计步功能。
     * @param dialDetails   结果回调 LiveData<BaseResponse>。
     */
    public void getDialDetails(String apiKey, String code, int type, int typeVersion, boolean isOldVersion, int shape, int pixel,
                               long remainingSize, boolean isHr, boolean isBo, boolean isBp, boolean isTemp, boolean isSleep, boolean isDistance, boolean isCalorie,
                               boolean isWeather, boolean isWeatherTemp, boolean isBatteryTemp, boolean isStep, final MutableLiveData dialDetails) {
        // Starts from the shared capability map and adds the dial code before signing, so
        // signParams receives code as well.
        HashMap params = buildDialParams(type, typeVersion, isOldVersion, shape, pixel, remainingSize, isHr, isBo, isBp, isTemp, isSleep, isDistance, isCalorie, isWeather, isWeatherTemp, isBatteryTemp, isStep);
        params.put("code", code);
        String authKey = ApiSigner.signParams(params, apiKey);
        RetrofitServiceManager.getInstance().createApi(DialApi.class)
                .getDialDetails(params, authKey)
                .compose(CommonSchedulers.ioToMain()).subscribe(new ApiResponse() {
            public void handleSuccess(DialDetailsBean dialDetailsBean, String msg, BaseResponse response) {
                dialDetails.postValue(response);
            }

            @Override
            public void onFailed(int code, String message, BaseResponse baseResponse) {
                // Failure passes the server's BaseResponse through unchanged, as the success path
                // does.
                dialDetails.postValue(baseResponse);
            }

            @Override
            public void onSuccess(Object o, String s, BaseResponse response) {
                handleSuccess((DialDetailsBean) o, s, response);
            }
        });
    }

    /**
     * 获取设备预览图信息（图片 URL + 名称）。
     *
     * <p>优先查本地缓存（{@link DeviceRenderingsEntity}），命中时先推送缓存结果，30 天内未过期直接返回；
     * 缓存过期则删除并重新走网络；成功后写入 {@code watch_info_bean}。
     *
     * @param apiKey         用于签名的参数。
     * @param productId      产品 ID。
     * @param productTypeId  产品类型 ID。
     * @param productName    产品名称（用于本地缓存渲染记录）。
     * @param deviceInfoData 结果回调 LiveData<BaseResponse>。
     */
    public void getDeviceImage(String apiKey, int productId, int productTypeId, String productName, final MutableLiveData deviceInfoData) {
        // A product ID of 0 ends the lookup at once with null data; no table, preference or
        // network access happens.
        if (productId == 0) {
            deviceInfoData.postValue(toResponse(null));
            return;
        }
        // 优先查本地缓存
        List renderings = RepositoryManager.getInstance().getDeviceRepo().findByDeviceNameAndPid(productName, productId);
        // Only the first matching row is used, and its result is posted before the age check, so
        // when the row has expired the observer gets the cached value now and possibly a second
        // value after the network call.
        if (renderings.size() > 0) {
            String imageUrl = ((DeviceRenderingsEntity) renderings.get(0)).getImageUrl();
            deviceInfoData.postValue(toResponse(new DeviceInfoBean(productName, imageUrl)));
            long storageTime = ((DeviceRenderingsEntity) renderings.get(0)).getStorageTime();
            // Age is turned from milliseconds into whole seconds and compared with 2,592,000 s,
            // which is 30 × 86,400 s. Example: a row stored 31 days ago gives 2,678,400 s, not
            // below the limit, so it is deleted and the network is tried.
            if ((System.currentTimeMillis() - storageTime) / 1000L < 2592000L) {
                // 缓存未过期（30 天内），直接返回
                LogUtils.logDebug("扫描 PID", "getScanDeviceImagePath: 已存在 ");
                return;
            }
            // 缓存已过期，删除并重新走网络
            RepositoryManager.getInstance().getDeviceRepo().deleteByDeviceNameAndPid(productName, productId);
        }
        // The offline fallback reads the single watch_info_bean preference; the key holds no pid
        // or name, so it returns whichever device info a successful call saved last.
        if (!NetworkUtil.getInstance().isNetwork(ApiConfig.INSTANCE.getContext())) {
            DeviceInfoBean deviceInfoBean = (DeviceInfoBean) PrefsStore.getInstance().getObject("watch_info_bean", DeviceInfoBean.class);
            deviceInfoData.postValue(toResponse(deviceInfoBean));
            return;
        }
        // Unlike loadScanDeviceImage, this request also sends productType.
        HashMap params = new HashMap();
        params.put("pid", productId);
        params.put("productType", productTypeId);
        params.put("name", productName);
        String authKey = ApiSigner.signParams(params, apiKey);
        RetrofitServiceManager.getInstance().createApi(DialApi.class)
                .getDeviceImage(params, authKey)
                .compose(CommonSchedulers.ioToMain()).subscribe(new ApiResponse() {
            public void handleSuccess(DeviceInfoBean bean, String msg, BaseResponse response) {
                // Saves response.data under the shared key so the offline path and onFailed can
                // return it later; the renderings table is not written here.
                PrefsStore.getInstance().putObject("watch_info_bean", response.data);
                deviceInfoData.postValue(response);
            }

            @Override
            public void onFailed(int code, String message, BaseResponse baseResponse) {
                // 失败降级返回缓存
                DeviceInfoBean deviceInfoBean = (DeviceInfoBean) PrefsStore.getInstance().getObject("watch_info_bean", DeviceInfoBean.class);
                // Failure posts a fresh wrapper around the saved preference, the same value the
                // offline path would give, instead of the server's failure response.
                deviceInfoData.postValue(toResponse(deviceInfoBean));
            }

            @Override
            public void onSuccess(Object o, String s, BaseResponse response) {
                handleSuccess((DeviceInfoBean) o, s, response);
            }
        });
    }

    /**
     * Builds the capability map shared by getDialList, getDialListByStyle and getDialDetails;
     * callers add their own keys afterwards and sign only after that. Each call returns a new map,
     * so one request's extra keys never reach another's.
     */
    public final HashMap buildDialParams(int type, int typeVersion, boolean isOldVersion, int shape, int pixel, long freesize,
                                    boolean isHr, boolean isBo, boolean isBp, boolean isTemp, boolean isSleep, boolean isDistance, boolean isCalorie, boolean isWeather, boolean isWeatherTemp, boolean isBatteryTemp, boolean isStep) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("type", type);
        params.put("typeVersion", typeVersion);
        params.put("supportOldVersion", isOldVersion);
        // shape is the fourth argument and pixel the fifth; each lands under deviceShape and
        // devicePixel respectively, whatever the put order.
        params.put("devicePixel", pixel);
        params.put("deviceShape", shape);
        params.put("funcHr", isHr);
        params.put("funcBo", isBo);
        params.put("funcBp", isBp);
        params.put("funcTem", isTemp);
        params.put("funcSleep", isSleep);
        params.put("funcDistance", isDistance);
        params.put("funcCalorie", isCalorie);
        params.put("funcWeatherIcon", isWeather);
        params.put("funcWeatherTem", isWeatherTemp);
        // The isBatteryTemp argument is sent under funcBattery.
        params.put("funcBattery", isBatteryTemp);
        params.put("funcStep", isStep);
        // freeSize carries the caller's remainingSize as a long.
        params.put("freeSize", freesize);
        // The four smoke flags are fixed to false; callers cannot set them.
        params.put("funcSmokeNumber", false);
        params.put("funcSmokePower", false);
        params.put("funcSmokeResistive", false);
        params.put("funcSmokeEliquidVolume", false);
        return params;
    }

    /**
     * 获取 DIY 表盘自定义背景图（带 3 分钟缓存）。
     *
     * <p>缓存逻辑：若当前 code 与缓存的 code 相同，且距上次下载不足 3 分钟，直接返回本地路径；
     * 否则走网络请求并在回调中异步下载背景图到本地目录。
     *
     * @param apiKey  用于签名的参数。
     * @param dir     下载保存目录。
     * @param code    表盘编码（作为缓存键）。
     * @param liveBg  结果回调 LiveData<BaseResponse>。
     */
    public void getDiyDialBackground(String apiKey, String dir, String code, final MutableLiveData liveBg) {
        // The short cache applies only when code equals the code stored by the last online call;
        // TextUtils.equals also treats two nulls as equal, and the stored default is an empty
        // string.
        if (TextUtils.equals(code, (String) PrefsStore.getInstance().get("diy_dial_code", ""))) {
            // code 相同，检查是否在缓存窗口内（3 分钟）
            long curTime = System.currentTimeMillis();
            // This time is written only after a successful download, so it measures the age of the
            // saved file, not of the last request.
            Long oldTime = (Long) PrefsStore.getInstance().get("get_diy_dial_bg_time", 0L);
            // 180,000 ms is 3 minutes. Example: a download saved at 1,000,000 ms; a call at
            // 1,150,000 gives 150,000, below the limit, so the saved path is posted; at 1,180,000
            // the gap equals 180,000 and the method goes on toward the network.
            if ((curTime - oldTime) < 180000L) {
                // 在缓存窗口内，直接返回缓存的背景路径
                String bgPath = (String) PrefsStore.getInstance().get("diy_dial_bg", "");
                // An empty saved path, as after a failed download, falls through to the network
                // even inside the window.
                if (!TextUtils.isEmpty(bgPath)) {
                    liveBg.postValue(toResponse(bgPath));
                    return;
                }
            }
        } else {
            // code 不同，清除旧背景缓存（让新 code 重新下载）
            PrefsStore.getInstance().remove2("diy_dial_bg");
        }

        // 无网络：降级返回缓存的旧背景
        if (!NetworkUtil.getInstance().isNetwork(ApiConfig.INSTANCE.getContext())) {
            // If code differed, the saved path was just removed above, so offline with a new code
            // posts nothing and the observer receives no value.
            String oldBg = (String) PrefsStore.getInstance().get("diy_dial_bg", "");
            if (!TextUtils.isEmpty(oldBg)) {
                liveBg.postValue(toResponse(oldBg));
            }
            return;
        }

        // 有网络：更新缓存 code，发起网络请求
        PrefsStore.getInstance().put("diy_dial_code", code);
        // Only the code key is updated here; time and path are written later, together, in
        // onDownloadSuccess.
        HashMap params = new HashMap();
        params.put("code", code);
        String authKey = ApiSigner.signParams(params, apiKey);
        RetrofitServiceManager.getInstance().createApi(DialApi.class)
                .getDiyDialBg(params, authKey)
                .compose(CommonSchedulers.ioToMain()).subscribe(new ApiResponse() {
            public void handleSuccess(String data, String msg, BaseResponse response) {
                // response.data is read as the background image URL; an empty or null value skips
                // the download, but the response is still posted below.
                if (!TextUtils.isEmpty((CharSequence) response.data)) {
                    // 返回的 data 是背景图 URL，提取文件名后下载到本地
                    String[] temp = ((String) response.data).split("/");
                    // The file name is the text after the last slash: a/b/bg.png splits into a, b,
                    // bg.png and the name is bg.png. A value with no slash gives one element and
                    // is not downloaded; split drops a trailing empty part, so a/b/ yields b.
                    if (temp.length > 1) {
                        String fileName = temp[temp.length - 1];
                        // The download runs asynchronously while the response is posted right
                        // after, so this call's observer gets the server response, not the local
                        // path; the saved path only serves later calls within the 3-minute window.
                        DeviceDialRepository.downloadFile(DeviceDialRepository.this, (String) response.data, dir, fileName, new IDownloadListener() {
                            @Override
                            public void onDownloadSuccess(File file) {
                                // Time and path are saved only on success, which is what lets the
                                // cached branch above trust a non-empty path.
                                LogUtils.logDebug("getDiyDialBg onDownloadSuccess: file = " + file.getPath());
                                // 记录下载时间，供下次缓存判断使用
                                PrefsStore.getInstance().put("get_diy_dial_bg_time", System.currentTimeMillis());
                                // 缓存本地背景图路径
                                PrefsStore.getInstance().put("diy_dial_bg", file.getPath());
                            }

                            @Override
                            public void onDownloading(int progress) {
                            }

                            @Override
                            public void onDownloadFailed() {
                                // A failed download leaves both preferences untouched, so the next
                                // call with this code goes back to the network.
                                LogUtils.logDebug("onDownloadFailed:");
                            }
                        });
                    }
                }
                liveBg.postValue(response);
            }

            @Override
            public void onFailed(int code, String message, BaseResponse baseResponse) {
                // 网络失败，降级返回缓存的旧背景
                String oldBg = (String) PrefsStore.getInstance().get("diy_dial_bg", "");
                // Failure posts nothing when no path is saved, so the observer may receive no
                // value for this call.
                if (!TextUtils.isEmpty(oldBg)) {
                    liveBg.postValue(toResponse(oldBg));
                }
            }

            @Override
            public void onSuccess(Object o, String s, BaseResponse response) {
                // The payload is cast to String; handleSuccess reads the URL from response.data
                // rather than from this argument.
                handleSuccess((String) o, s, response);
            }
        });
    }

    /**
     * 获取设备固件版本信息。
     *
     * <p>签名由 {@link ApiSigner} 生成。
     *
     * @param apiKey    用于签名的参数。
     * @param serialNo  设备唯一编码。
     * @param platformId 设备平台 ID。
     * @param version   当前固件版本。
     * @param otaVersion 结果回调 LiveData<BaseResponse>。
     */
    public void getFirmwareVersion(String apiKey, String serialNo, int platformId, String version, final MutableLiveData otaVersion) {
        // The serial number is sent under uniqueCode and the platform ID under platform.
        HashMap params = new HashMap();
        params.put("uniqueCode", serialNo);
        params.put("platform", platformId);
        params.put("version", version);
        String authKey = ApiSigner.signParams(params, apiKey);
        RetrofitServiceManager.getInstance().createApi(DialApi.class)
                .getFirmwareVersion(params, authKey)
                .compose(CommonSchedulers.ioToMain()).subscribe(new ApiResponse() {
            public void handleSuccess(FirmwareVersionBean firmwareVersionBean, String msg, BaseResponse response) {
                otaVersion.postValue(response);
            }

            @Override
            public void onFailed(int code, String message, BaseResponse baseResponse) {
                // Failure passes the server's BaseResponse through unchanged.
                otaVersion.postValue(baseResponse);
            }

            @Override
            public void onSuccess(Object o, String s, BaseResponse response) {
                handleSuccess((FirmwareVersionBean) o, s, response);
            }
        });
    }

    /**
     * Fills in the image path of a scanned device from the renderings table or the network,
     * caching a non-empty URL in the table for 30 days. Each exit posts the same scanDeviceBean
     * instance the caller passed, mutated when an image is found. The early exits and the success
     * path use setValue, which LiveData allows only on the main thread; the failure path uses
     * postValue.
     */
    public void loadScanDeviceImage(String apiKey, int productId, ScanDeviceBean scanDeviceBean, final MutableLiveData scanDeviceData) {
        // A pid of 0 returns the bean unchanged with no lookup.
        if (productId == 0) {
            scanDeviceData.setValue(toResponse(scanDeviceBean));
            return;
        }
        // Cache rows are keyed by the bean's device name, so devices sharing a pid but named
        // differently are cached separately.
        String deviceName = scanDeviceBean.getDeviceName();
        LogUtils.logDebug("扫描 PID", "getScanDeviceImagePath: pid = " + productId + "\t\tdeviceName = " +
                deviceName + "\t\tDeviceAddress = " + scanDeviceBean.getDeviceAddress());
        List renderings = RepositoryManager.getInstance().getDeviceRepo().findByDeviceNameAndPid(deviceName, productId);
        if (renderings.size() > 0) {
            long storageTime = ((DeviceRenderingsEntity) renderings.get(0)).getStorageTime();
            // Same 30-day limit as getDeviceImage, but nothing is posted before the age check, so
            // an expired row yields only the later network result.
            if ((System.currentTimeMillis() - storageTime) / 1000L < 2592000L) {
                // 缓存未过期，直接返回
                LogUtils.logDebug("扫描 PID", "getScanDeviceImagePath: 已存在 ");
                scanDeviceBean.setImagePath(((DeviceRenderingsEntity) renderings.get(0)).getImageUrl());
                scanDeviceData.setValue(toResponse(scanDeviceBean));
                return;
            }
            // 缓存已过期，删除并重新走网络
            RepositoryManager.getInstance().getDeviceRepo().deleteByDeviceNameAndPid(deviceName, productId);
        }
        boolean isNetworkAvailable = NetworkUtil.getInstance().isNetwork(ApiConfig.INSTANCE.getContext());
        // Offline, the bean is posted without this call setting an image path.
        if (!isNetworkAvailable) {
            scanDeviceData.setValue(toResponse(scanDeviceBean));
            return;
        }
        HashMap params = new HashMap();
        params.put("pid", productId);
        // No productType is sent here, unlike getDeviceImage.
        params.put("name", deviceName);
        String authKey = ApiSigner.signParams(params, apiKey);
        RetrofitServiceManager.getInstance().createApi(DialApi.class)
                .getDeviceImage(params, authKey)
                .compose(CommonSchedulers.ioToMain()).subscribe(new ApiResponse() {
            public void handleSuccess(DeviceInfoBean bean, String msg, BaseResponse response) {
                String imageUrl = ((DeviceInfoBean) response.data).getImageUrl();
                LogUtils.logDebug("扫描 PID", " deviceName: " + scanDeviceBean.getDeviceName() + " onSuccess: imageUrl = "
                        + imageUrl + "\t\tmsg = " + msg);
                // The path is set and posted even when empty; only the table write is skipped for
                // an empty URL, so the next scan of this device tries the network again.
                scanDeviceBean.setImagePath(imageUrl);
                scanDeviceData.setValue(toResponse(scanDeviceBean));
                if (TextUtils.isEmpty(imageUrl)) {
                    return;
                }
                // 写缓存
                RepositoryManager.getInstance().getDeviceRepo().insert(
                        new DeviceRenderingsEntity(productId, deviceName, imageUrl, System.currentTimeMillis()));
            }

            @Override
            public void onFailed(int code, String message, BaseResponse baseResponse) {
                LogUtils.logDebug("扫描 PID", "onFailed: code = " + code + "\t\tmsg = " + message);
                // Failure posts the bean with whatever image path it already held.
                scanDeviceData.postValue(toResponse(scanDeviceBean));
            }

            @Override
            public void onSuccess(Object o, String s, BaseResponse response) {
                handleSuccess((DeviceInfoBean) o, s, response);
            }
        });
    }

    /**
     * 按样式 ID 查询表盘列表。
     *
     * <p>在 {@link #buildDialParams} 基础上额外附加 styleId、lastId、count 分页参数。
     * 签名由 {@link ApiSigner} 生成。
     *
     * @param apiKey        用于签名的参数。
     * @param type          设备类型码。
     * @param typeVersion   设备类型版本。
     * @param isOldVersion  是否支持旧版本。
     * @param shape         屏幕形状值。
     * @param pixel         屏幕分辨率值。
     * @param remainingSize 剩余存储空间。
     * @param isHr          是否有心率功能。
     * @param isBo          是否有血氧功能。
     * @param isBp          是否有血压功能。
     * @param isTemp        是否有体温测量功能。
     * @param isSleep       是否有睡眠监测功能。
     * @param isDistance    是否有距离显示功能。
     * @param isCalorie     是否有卡路里功能。
     * @param isWeather     是否支持天气图标。
     * @param isWeatherTemp 是否支持天气温度。
     * @param isBatteryTemp 是否支持电量显示。
     * @param isStep        是否有计步功能。
     * @param styleId       表盘样式 ID。
     * @param lastId        翻页参数 lastId。
     * @param count         每页加载数量。
     * @param dialStyleList 结果回调 LiveData<BaseResponse>。
     */
    public void getDialListByStyle(String apiKey, int type, int typeVersion, boolean isOldVersion, int shape, int pixel, long remainingSize, boolean isHr, boolean isBo,
                                   boolean isBp, boolean isTemp, boolean isSleep, boolean isDistance, boolean isCalorie, boolean isWeather,
                                   boolean isWeatherTemp, boolean isBatteryTemp, boolean isStep, int styleId, int lastId, int count, final MutableLiveData dialStyleList) {
        // Paging keys are added to the shared capability map before signing; styleId, lastId and
        // count are passed through as given.
        HashMap params = buildDialParams(type, typeVersion, isOldVersion, shape, pixel, remainingSize, isHr, isBo, isBp, isTemp, isSleep, isDistance, isCalorie, isWeather, isWeatherTemp, isBatteryTemp, isStep);
        params.put("styleId", styleId);
        params.put("lastId", lastId);
        params.put("count", count);
        String authKey = ApiSigner.signParams(params, apiKey);
        RetrofitServiceManager.getInstance().createApi(DialApi.class)
                .getDialListByStyle(params, authKey)
                .compose(CommonSchedulers.ioToMain()).subscribe(new ApiResponse() {
            public void handleSuccess(List list, String msg, BaseResponse response) {
                dialStyleList.postValue(response);
            }

            @Override
            public void onFailed(int code, String message, BaseResponse baseResponse) {
                dialStyleList.postValue(baseResponse);
            }

            @Override
            public void onSuccess(Object o, String s, BaseResponse response) {
                handleSuccess((List) o, s, response);
            }
        });
    }

    /**
     * 查询表盘列表。
     *
     * @param apiKey        用于签名的参数。
     * @param type          设备类型码。
     * @param typeVersion   设备类型版本。
     * @param isOldVersion  是否支持旧版本。
     * @param shape         屏幕形状值。
     * @param pixel         屏幕分辨率值。
     * @param remainingSize 剩余存储空间。
     * @param isHr          是否有心率功能。
     * @param isBo          是否有血氧功能。
     * @param isBp          是否有血压功能。
     * @param isTemp        是否有体温测量功能。
     * @param isSleep       是否有睡眠监测功能。
     * @param isDistance    是否有距离显示功能。
     * @param isCalorie     是否有卡路里功能。
     * @param isWeather     是否支持天气图标。
     * @param isWeatherTemp 是否支持天气温度。
     * @param isBatteryTemp 是否支持电量显示。
     * @param isStep        是否有计步功能。
     * @param dialList      结果回调 LiveData<BaseResponse>。
     */
    public void getDialList(String apiKey, int type, int typeVersion, boolean isOldVersion, int shape, int pixel, long remainingSize, boolean isHr, boolean isBo, boolean isBp, boolean isTemp,
                            boolean isSleep, boolean isDistance, boolean isCalorie, boolean isWeather, boolean isWeatherTemp, boolean isBatteryTemp, boolean isStep, final MutableLiveData dialList) {
        // Same capability map as the other dial queries, with no extra keys.
        HashMap params = buildDialParams(type, typeVersion, isOldVersion, shape, pixel, remainingSize, isHr, isBo, isBp,
                isTemp, isSleep, isDistance, isCalorie, isWeather, isWeatherTemp, isBatteryTemp, isStep);
        String authKey = ApiSigner.signParams(params, apiKey);
        RetrofitServiceManager.getInstance().createApi(DialApi.class)
                .getDialList(params, authKey)
                .compose(CommonSchedulers.ioToMain()).subscribe(new ApiResponse() {
            public void handleSuccess(List list, String msg, BaseResponse response) {
                dialList.postValue(response);
            }

            @Override
            public void onFailed(int code, String message, BaseResponse baseResponse) {
                // Failure passes the server's BaseResponse through unchanged.
                dialList.postValue(baseResponse);
            }

            @Override
            public void onSuccess(Object o, String s, BaseResponse response) {
                handleSuccess((List) o, s, response);
            }
        });
    }
}
