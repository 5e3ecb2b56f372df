/*
 * Singleton repository that sends feedback as a multipart form and fetches weather forecasts and
 * realtime weather through Retrofit, posting results to a LiveData the caller supplies. Each
 * weather method guards itself with its own static timestamp, dropping calls within 5 seconds of
 * the last accepted one, and on success also stores the result in PrefsStore under a fixed key.
 * These methods post the unwrapped payload rather than the BaseResponse, and post nothing on
 * failure.
 */
package com.talvofen.kernel.mutual.repository;

import androidx.lifecycle.MutableLiveData;

import app.util.ApiSigner;
import app.util.LogUtils;
import app.util.PrefsStore;

import com.talvofen.protocol.model.WeatherBean;
import com.talvofen.request.ApiResponse;
import com.talvofen.request.BaseResponse;
import com.talvofen.request.CommonSchedulers;
import com.talvofen.request.RetrofitServiceManager;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import api.CommonApi;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 天气数据仓库（单例 + Retrofit + LiveData）。
 *
 * <p>核心职责：
 * <ul>
 *   <li>上传意见反馈（文件 + 图片）；</li>
 *   <li>请求天气预报和实时天气，并写入本地缓存；</li>
 *   <li>通过时间戳防抖（5 秒内不重复请求）。</li>
 * </ul>
 */
public class WeatherRepository extends BaseRepository {

    /** 上次请求天气预报的时间戳，用于防抖。 */
    public static long lastForecastTime = 0L;
    /** 上次请求实时天气的时间戳，用于防抖。 */
    public static long lastRealtimeTime = 0L;

    /**
     * Lazily created shared instance; volatile makes a fully constructed object visible to threads
     * that skip the lock in getInstance.
     */
    public static volatile WeatherRepository instance = null;

    /**
     * Double-checked locking: the second null test inside the lock stops two threads that both saw
     * null from creating two instances.
     */
    public static WeatherRepository getInstance() {
        if (null == instance) {
            synchronized (WeatherRepository.class) {
                if (null == instance) {
                    instance = new WeatherRepository();
                }
            }
        }
        return instance;
    }

    /**
     * 上传意见反馈（multipart 表单，包含文件和多张图片）。
     *
     * <p>表单中附加时间戳、时区和额外参数，签名由 {@link ApiSigner} 生成。
     *
     * @param version    用于签名的参数。
     * @param type       意见类型。
     * @param message    文字内容。
     * @param sysVersion 系统版本。
     * @param device     手机型号。
     * @param filePath   附件文件路径（文件不存在时不附加）。
     * @param fileList   图片路径列表。
     * @param updateData 结果回调 LiveData<String>。
     */
    public void uploadFeedback(String version, int type, String message, String sysVersion, String device, String filePath, List fileList, final MutableLiveData updateData) {
        // Each text field becomes its own form part; the numeric type is converted to a string
        // first.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("type", String.valueOf(type));
        builder.addFormDataPart("content", message);
        builder.addFormDataPart("sysVersion", sysVersion);
        builder.addFormDataPart("model", device);
        // Time is in seconds from ApiSigner.currentTimeSeconds, and the default time zone's ID
        // follows as a separate part.
        builder.addFormDataPart("time", String.valueOf(ApiSigner.currentTimeSeconds()));
        builder.addFormDataPart("timezone", TimeZone.getDefault().getID());
        // new File throws NullPointerException for a null path; a path to a missing file just
        // omits the file part.
        File logFile = new File(filePath);
        if (logFile.exists()) {
            builder.addFormDataPart("file", logFile.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), logFile));
        }
        // Each existing image path becomes another part under the same name, images; missing paths
        // are skipped silently, and an empty list adds none.
        Iterator fileIterator = fileList.iterator();
        while (fileIterator.hasNext()) {
            String path = (String) fileIterator.next();
            File file = new File(path);
            if (file.exists()) {
                builder.addFormDataPart("images", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
            }
        }
        HashMap extraParams = new HashMap();
        Set keys = extraParams.keySet();
        Iterator itKey = keys.iterator();
        while (itKey.hasNext()) {
            String key = (String) itKey.next();
            builder.addFormDataPart(key, extraParams.get(key).toString());
        }
        // The API call receives the list of parts rather than a built request body.
        List parts = builder.build().parts();
        String authKey = ApiSigner.signParams(extraParams, version);
        RetrofitServiceManager.getInstance().createApi(CommonApi.class).uploadFeedback(parts, authKey).compose(CommonSchedulers.ioToMain()).subscribe(new ApiResponse() {
            public void handleSuccess(String data, String msg, BaseResponse response) {
                // Only the data string is posted; on failure the message is logged and updateData
                // receives nothing.
                updateData.postValue(data);
            }

            @Override
            public void onFailed(int code, String message, BaseResponse baseResponse) {
                LogUtils.logInfo("添加意见反馈：" + message);
            }

            @Override
            public void onSuccess(Object o, String s, BaseResponse response) {
                handleSuccess((String) o, s, response);
            }
        });
    }

    /**
     * 获取天气预报。
     *
     * <p>结果通过 LiveData 回调，并缓存到本地（{@code latest_weather_forecast}）。
     * 5 秒内不重复触发（防抖）。
     *
     * @param version       用于签名的参数。
     * @param isCelsius     是否摄氏度。
     * @param lat           纬度字符串。
     * @param lng           经度字符串。
     * @param updateData    结果回调 LiveData<List>。
     */
    public void getWeatherForecast(String version, boolean isCelsius, String lat, String lng, final MutableLiveData updateData) {
        long now = System.currentTimeMillis();
        // Example: an accepted call at 10,000 ms; a call at 13,000 gives 3,000 and is dropped
        // without any post; at 15,000 the gap equals 5,000 and it proceeds. The field starts at 0,
        // so the first call proceeds.
        if ((now - lastForecastTime) < 5000L) {
            // 5 秒内已请求，不重复
            LogUtils.logError("请求天气预报，间隔太短，不请求");
            return;
        }
        // The timestamp is set before the request, so a failed or slow request still blocks
        // further calls for 5 seconds.
        lastForecastTime = now;
        HashMap params = new HashMap<String, Object>();
        params.put("centigrade", isCelsius);
        params.put("lat", lat);
        params.put("lng", lng);
        String authKey = ApiSigner.signParams(params, version);
        LogUtils.logDebug("开始获取天气预报");
        RetrofitServiceManager.getInstance().createApi(CommonApi.class)
                .getWeatherForecast(params, authKey)
                .compose(CommonSchedulers.ioToMain()).subscribe(new ApiResponse() {
            public void handleSuccess(List list, String msg, BaseResponse response) {
                // Posts the list, then replaces the cached copy under latest_weather_forecast;
                // that copy changes only on success.
                updateData.postValue(list);
                // 同步缓存最新天气预报
                PrefsStore.getInstance().putObject("latest_weather_forecast", list);
            }

            @Override
            public void onSuccess(Object o, String s, BaseResponse response) {
                handleSuccess((List) o, s, response);
            }

            // Failure posts nothing and leaves the previously cached forecast in place.
            @Override
            public void onFailed(int code, String message, BaseResponse baseResponse) {
            }
        });
    }

    /**
     * 获取实时天气。
     *
     * <p>结果通过 LiveData 回调，并缓存到本地（{@code get_weather_last_time}、{@code latest_today_weather}）。
     * 5 秒内不重复触发（防抖）。
     *
     * @param version       用于签名的参数。
     * @param isCelsius     是否摄氏度。
     * @param lat           纬度字符串。
     * @param lng           经度字符串。
     * @param deviceAddr    未参与请求。
     * @param updateData    结果回调 LiveData<WeatherBean>。
     */
    public void getRealtimeWeather(String version, boolean isCelsius, String lat, String lng, String deviceAddr, final MutableLiveData updateData) {
        long now = System.currentTimeMillis();
        // A separate timestamp from the forecast's, so a forecast request does not block a
        // realtime one.
        if ((now - lastRealtimeTime) < 5000L) {
            // 5 秒内已请求，不重复
            LogUtils.logError("请求实时天气，间隔太短，不请求");
            return;
        }
        lastRealtimeTime = now;
        HashMap params = new HashMap<String, Object>();
        params.put("centigrade", isCelsius);
        params.put("lat", lat);
        params.put("lng", lng);
        String authKey = ApiSigner.signParams(params, version);
        LogUtils.logDebug("开始请求实时天气预报");
        RetrofitServiceManager.getInstance().createApi(CommonApi.class)
                .getRealtimeWeather(params, authKey)
                .compose(CommonSchedulers.ioToMain()).subscribe(new ApiResponse() {
            public void handleSuccess(WeatherBean bean, String msg, BaseResponse response) {
                // After posting, the reply time goes under get_weather_last_time and the bean
                // under latest_today_weather; both keep their old values when a request fails.
                updateData.postValue(bean);
                LogUtils.logDebug("实时天气预报，接口已回复");
                // 同步缓存最新实时天气和请求时间
                PrefsStore.getInstance().put("get_weather_last_time", System.currentTimeMillis());
                PrefsStore.getInstance().putObject("latest_today_weather", bean);
            }

            @Override
            public void onFailed(int code, String message, BaseResponse baseResponse) {
                // Failure only logs; the observer receives no value.
                LogUtils.logInfo("Ota ");
            }

            @Override
            public void onSuccess(Object o, String s, BaseResponse response) {
                handleSuccess((WeatherBean) o, s, response);
            }
        });
    }
}
