/*
 * Records the GPS track of an exercise session as a foreground service. Each start reads the
 * session id and sport type, sets a speed ceiling for that type, starts location updates from
 * either the fused provider or AMap, and posts the ongoing notification. Both location callbacks
 * feed recordLocation. It drops fixes that are too fast, taken while paused, zero, too close to
 * the last kept point or too inaccurate. It then appends the point, recomputes the track distance
 * and stores a track row for the session. onDestroy removes the notification and stops whichever
 * client useFusedLocation selects.
 */
package com.talvofen.imewear.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.dialog.MapUtils;
import app.util.DeviceUtils;
import app.util.LogUtils;
import util.MapProviderUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.talvofen.db.entity.SportTrackEntity;
import com.talvofen.imewear.ui.exercise.ExerciseActivity;
import com.talvofen.imewear.ui.exercise.ExerciseType;
import com.talvofen.kernel.mutual.repository.RepositoryManager;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.R;

public class SportService extends Service {
    public FusedLocationProviderClient fusedClient;
    public AMapLocationClient amapClient = null;

    /**
     * Fixed per instance; stopLocationUpdates relies on it still naming the client that
     * initLocation started.
     */
    public boolean useFusedLocation = !MapProviderUtils.preferAmap();

    // 记录上一次定位位置和轨迹片段
    public Location lastLocation = null;
    /**
     * Never cleared, so the distance covers every accepted point since this instance was created.
     */
    public final List<LatLng> trackPoints = new ArrayList<>();
    // 运动ID
    public String sportId;
    // 速度阈值，超过则忽略该定位
    public float minSpeed = 10;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true also removes the notification when leaving the foreground state.
        stopForeground(true);
        stopLocationUpdates();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any exception in this block is logged and swallowed, so the service keeps running and
        // may have no location updates or notification.
        try {
            LogUtils.logDebug("SportService onStartCommand");
            sportId = intent.getStringExtra("sportId");
            int sportType = intent.getIntExtra("sportType", -1);
            // Speed ceiling per sport: walking 10, running 15, cycling 25; any other type keeps
            // the current value, 10 on a new instance. For example, during a run a fix reporting
            // speed 16 is discarded in recordLocation.
            if (sportType == ExerciseType.WALK.getCode()) {
                minSpeed = 10;
            } else if (sportType == ExerciseType.RUNNING.getCode()) {
                minSpeed = 15;
            } else if (sportType == ExerciseType.CYCLING.getCode()) {
                minSpeed = 25;
            }
            initLocation();
            showForegroundNotification();
        } catch (Exception e) {
            LogUtils.logInfo("SportService onStartCommand error:" + e.getMessage());
        }
        return START_STICKY;
    }

    public final void showForegroundNotification() {
        String model = DeviceUtils.getDeviceModel();
        int smallIcon;
        // Lower-casing makes the model match case-insensitive.
        if (model.toLowerCase().contains("pixel")) {
            smallIcon = 2131689478;
        } else {
            smallIcon = 2131689477;
        }
        Notification notification = null;
        // API 26 and above require a channel; creating one with an existing id again reuses that
        // channel.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("com.talvofen.imewear.notification.sport", "com.talvofen.imewear.notification.sport", NotificationManager.IMPORTANCE_MAX);
            channel.setDescription(getString(R.string.common_sport));
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            notificationManager.createNotificationChannel(channel);
            notification = new NotificationCompat.Builder(this, "com.talvofen.imewear.notification.sport")
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.sport_back_to_continue))
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(smallIcon)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setAutoCancel(true)
                    .setTicker("")
                    .build();
        } else {
            notification = new NotificationCompat.Builder(this)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.sport_back_to_continue))
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(smallIcon)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setTicker("")
                    .build();
        }
        // The fixed id means repeated starts replace one notification rather than stacking new
        // ones.
        startForeground(1 << 16 | 1, notification);
    }

    public final void initLocation() {
        // Both fine and coarse permission must be granted; otherwise no updates start and only a
        // log line records it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // 已获取定位权限
            if (useFusedLocation) {
                if (fusedClient == null) {
                    fusedClient = LocationServices.getFusedLocationProviderClient(this);
                }
                // High-accuracy fixes at most every 10 s, delivered on the main looper, so
                // recordLocation runs on the main thread for this provider.
                LocationRequest locationRequest = LocationRequest.create()
                        .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                        .setInterval(10 * 1000)
                        .setFastestInterval(10 * 1000);
                // Registering the same callback again replaces its earlier request rather than
                // adding a second one.
                fusedClient.requestLocationUpdates(locationRequest, fusedCallback, getMainLooper());
            } else {
                try {
                    // AMAP定位
                    stopLocationUpdates();
                    amapClient = new AMapLocationClient(this);
                    AMapLocationClientOption option = new AMapLocationClientOption();
                    // setOnceLocation(false) keeps fixes coming until stopLocation is called.
                    option.setOnceLocation(false);
                    option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                    amapClient.setLocationOption(option);
                    amapClient.setLocationListener(amapListener);
                    amapClient.startLocation();

                    LogUtils.logDebug("开始高德定位");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        } else {
            LogUtils.logInfo("initLocation: 没有定位权限");
        }
    }

    public LocationCallback fusedCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            List<Location> locations = locationResult.getLocations();
            // Batched fixes are handled in delivery order, so each is compared with the last one
            // kept before it.
            for (Location location : locations) {
                float speed = location.getSpeed();
                float accuracy = location.getAccuracy();
                recordLocation(speed, accuracy, location);
            }
        }

        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);
        }
    };

    public AMapLocationListener amapListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            float speed = loc.getSpeed();
            float accuracy = loc.getAccuracy();
            // AMapLocation is passed as a Location, so both providers go through the same
            // filtering.
            recordLocation(speed, accuracy, loc);
        }
    };

    public final void stopLocationUpdates() {
        if (useFusedLocation) {
            if (fusedClient != null) {
                fusedClient.removeLocationUpdates(fusedCallback);
                // Clients are nulled after stopping, so a later stop does nothing and initLocation
                // builds a fresh one.
                fusedClient = null;
            }
        } else {
            if (amapClient != null) {
                amapClient.stopLocation();
                amapClient.setLocationListener(null);
                amapClient.onDestroy();
                amapClient = null;
            }
        }
    }


    public final void recordLocation(float speed, float accuracy, Location loc) {
        // Speed above minSpeed or a paused session drops the fix before anything is recorded.
        if (speed > minSpeed || ExerciseActivity.isPaused) {
            return;
        }
        double latitude = loc.getLatitude();
        double longitude = loc.getLongitude();
        LogUtils.logDebug("定位，latitude=" + latitude + " longitude=" + longitude);
        if (latitude == 0 || longitude == 0) {
            return;
        }
        // The first fix has no predecessor and is accepted without the distance or accuracy
        // checks.
        if (lastLocation != null) {
            // distanceTo is in metres: a fix under 3 m from the last kept point counts as a
            // repeat, and an accuracy radius above 15 is rejected.
            if (lastLocation.distanceTo(loc) < 3) {
                // 定位数据重复
                return;
            }
            if (accuracy > 15) {
                // 定位精确度不够
                return;
            }
        }
        // lastLocation advances only on accepted fixes, so the 3 m test measures from the last
        // stored point, not the last one received.
        lastLocation = loc;
        trackPoints.add(new LatLng(latitude, longitude));
        // Distance is recomputed over the whole list on each accepted fix, so the work grows with
        // track length.
        int distance = MapUtils.calculateDistanceGoogle(trackPoints);
        // The gps value written from here is always 1.
        saveTrackPoint(latitude, longitude, distance, 1);
    }

    public final void saveTrackPoint(double latitude, double longitude, int distance, float gps) {
        SportTrackEntity entity = new SportTrackEntity();
        // Rows are tied to the sportId from the start intent, and coordinates and distance are
        // stored as strings.
        entity.setSportId(sportId);
        entity.setLat(String.valueOf(latitude));
        entity.setLng(String.valueOf(longitude));
        entity.setDistance(String.valueOf(distance));
        entity.setGps(gps);
        RepositoryManager.getInstance().getDialRepo().insertSportTrack(entity);
    }
}
