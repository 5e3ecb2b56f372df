package weather;

import app.geo.GeoPoint;
import app.util.PrefsStore;

import com.talvofen.db.entity.DeviceEntity;
import com.talvofen.kernel.ConnectionUtil;
import com.talvofen.kernel.DeviceManager;
import com.talvofen.kernel.mutual.viewmodel.AppViewModel;

/**
 * Asks the server for the weather at the stored phone location through a screen's view model: the
 * realtime weather lands in loginResult and, while the watch is connected, the forecast in
 * logoutResult (as MainService.syncWeatherToDevice does for the background sync).
 */
public class WeatherRequester {
    private static final WeatherRequester INSTANCE = new WeatherRequester();

    public static WeatherRequester getInstance() {
        return INSTANCE;
    }

    public void requestWeather(AppViewModel appViewModel) {
        DeviceEntity device = DeviceManager.getInstance().getCurrentDevice();
        if (device == null) return;
        GeoPoint geoPoint = (GeoPoint) PrefsStore.getInstance().getObject("key_app_location_info", GeoPoint.class);
        if (geoPoint == null || geoPoint.getLongitude() == 0 || geoPoint.getLatitude() == 0) return;
        String latitude = geoPoint.getLatitude() + "";
        String longitude = geoPoint.getLongitude() + "";
        appViewModel.submitAccount(true, latitude, longitude, device.getAddress());
        if (ConnectionUtil.isDeviceConnected()) {
            appViewModel.submitSettings(true, latitude, longitude);
        }
    }
}
