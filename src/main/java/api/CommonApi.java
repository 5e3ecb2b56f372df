/*
 * Declares the app-wide server calls as a Retrofit interface: Retrofit builds each request from
 * the annotations, and each method returns an RxJava Observable that delivers a BaseResponse
 * around the payload. Callers pass a parameter map together with the authKey header value on every
 * call.
 */
package api;

import com.talvofen.kernel.net.bean.AppVersionBean;
import com.talvofen.protocol.model.WeatherBean;
import com.talvofen.protocol.model.WeatherForecastBean;
import com.talvofen.request.BaseResponse;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * App-wide endpoints. Queries are GETs with the parameters in the query string; what the server
 * stores is POSTed. The signature from ApiSigner goes in the authKey header.
 */
public interface CommonApi {
    @FormUrlEncoded
    @POST("api/device/activate")
    Observable<BaseResponse<String>> getDeviceInfo(@FieldMap HashMap<String, Object> params, @Header("authKey") String authKey);

    @GET("api/app/version")
    Observable<BaseResponse<AppVersionBean>> getAppVersion(@QueryMap HashMap<String, Object> params, @Header("authKey") String authKey);

    /**
     * Each part in the list becomes one section of the multipart body, so text fields and files
     * are sent together in the order the list gives them.
     */
    @Multipart
    @POST("api/feedback")
    Observable<BaseResponse<String>> uploadFeedback(@Part List<MultipartBody.Part> parts, @Header("authKey") String authKey);

    /**
     * The forecast comes back as a list of beans, while the realtime call below returns a single
     * bean.
     */
    @GET("api/weather/forecast")
    Observable<BaseResponse<List<WeatherForecastBean>>> getWeatherForecast(@QueryMap HashMap<String, Object> params, @Header("authKey") String authKey);

    @GET("api/weather/now")
    Observable<BaseResponse<WeatherBean>> getRealtimeWeather(@QueryMap HashMap<String, Object> params, @Header("authKey") String authKey);
}
