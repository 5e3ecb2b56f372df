/*
 * Declares Retrofit calls for watch-face styles, single dials, device images, custom dial
 * backgrounds and the latest firmware. Every call is a GET whose map entries become query
 * parameters. Each call sends the authKey header and returns an RxJava Observable of BaseResponse.
 */
package api;

import com.talvofen.kernel.net.bean.DeviceInfoBean;
import com.talvofen.kernel.net.bean.DialDetailsBean;
import com.talvofen.kernel.net.bean.DialSingleStyleBean;
import com.talvofen.kernel.net.bean.DialStyleBean;
import com.talvofen.kernel.net.bean.FirmwareVersionBean;
import com.talvofen.request.BaseResponse;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;

/** Dial store, device pictures, DIY backgrounds and firmware; same conventions as CommonApi. */
public interface DialApi {
    /**
     * Returns the list of style groups; getDialListByStyle below returns the dials inside one
     * style.
     */
    @GET("api/dial/styles")
    Observable<BaseResponse<List<DialStyleBean>>> getDialList(@QueryMap HashMap<String, Object> params, @Header("authKey") String authKey);

    @GET("api/dial/style")
    Observable<BaseResponse<List<DialSingleStyleBean>>> getDialListByStyle(@QueryMap HashMap<String, Object> params, @Header("authKey") String authKey);

    @GET("api/dial/detail")
    Observable<BaseResponse<DialDetailsBean>> getDialDetails(@QueryMap HashMap<String, Object> params, @Header("authKey") String authKey);

    @GET("api/device/image")
    Observable<BaseResponse<DeviceInfoBean>> getDeviceImage(@QueryMap HashMap<String, Object> params, @Header("authKey") String authKey);

    /**
     * The background comes back as a string rather than a bean.
     */
    @GET("api/dial/diy-bg")
    Observable<BaseResponse<String>> getDiyDialBg(@QueryMap HashMap<String, Object> params, @Header("authKey") String authKey);

    /**
     * Returns one FirmwareVersionBean, the newest firmware the server reports for the given
     * parameters.
     */
    @GET("api/firmware/latest")
    Observable<BaseResponse<FirmwareVersionBean>> getFirmwareVersion(@QueryMap HashMap<String, Object> params, @Header("authKey") String authKey);
}
