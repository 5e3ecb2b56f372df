/*
 * Runs one outdoor workout from start to end. initData reads the profile, distance unit and
 * target, then startExercise runs the countdown once location access is held. beginSession stores
 * a sport row keyed by the start time and starts SportService in the foreground. From then on,
 * secondTick runs every second on the main-thread handler: it re-reads the stored track, whose
 * last row gives the distance and whose new points are drawn on the map in use. finishExercise
 * saves the totals, opens ExerciseDetailActivity and stops the service through resetExercise.
 */
package com.talvofen.imewear.ui.exercise;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import app.chart.data.UserInfo2;
import app.dialog.FormatUtils;
import app.dialog.MapUtils;
import app.dialog.PromptDialogManager;
import app.util.DateUtils;
import app.util.PermissionHelper;
import app.util.PrefsStore;

import com.talvofen.base.BaseActivity;
import com.talvofen.db.entity.SportEntity;
import com.talvofen.db.entity.SportTrackEntity;
import com.talvofen.imewear.R;
import com.talvofen.imewear.databinding.ActivityExerciseBinding;
import com.talvofen.imewear.service.SportService;
import com.talvofen.kernel.mutual.viewmodel.SqDataViewModel;
import com.talvofen.kernel.mutual.viewmodelfactory.SqDataViewModelByFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import units.DistanceUnitManager;
import util.RegionUtils;

/**
 * The live workout: a 3-second countdown, then one sport row and SportService's GPS track; the
 * duration ticks every second and the distance is read from the track the service stores.
 */
public class ExerciseActivity extends BaseActivity<ActivityExerciseBinding> {
    /**
     * ONE_BUTTON shows pause and lock, TWO_BUTTON shows resume and end, LOCKED shows only the stop
     * view.
     */
    public enum ButtonMode { ONE_BUTTON, TWO_BUTTON, LOCKED }

    /** Read by SportService: fixes that arrive while paused are dropped. */
    public static boolean isPaused;
    /**
     * Set while the location permission request is open, cleared when the countdown starts or the
     * workout is reset; static, so it outlives this instance.
     */
    public static boolean hasPendingPermission;

    /**
     * Every tick runs on the main thread; removeCallbacksAndMessages(null) cancels the countdown
     * and the per-second tick together.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Fixed for the life of the screen: Google Maps when RegionUtils.isInChina() is false, AMap
     * otherwise; only the chosen map view stays visible.
     */
    private final boolean useGoogleMap = !RegionUtils.isInChina();
    private SqDataViewModel viewModel;
    private DistanceUnitManager.DistanceUnit distanceUnit;
    private UserInfo2 userInfo;
    private int sportType;
    private int targetType;
    private String targetValue;
    /**
     * Null until beginSession; several methods take null to mean no session has been stored yet.
     */
    private String sportId;
    private long startTime;
    private int countdown;
    /**
     * Counted by secondTick rather than read from the clock, so paused seconds are left out.
     */
    private long seconds;
    /**
     * In metres: the cumulative distance of the last stored track row.
     */
    private int distance;
    /**
     * Number of track rows already drawn; with lastPoint, each refresh draws only new rows, joined
     * to the previous line.
     */
    private int drawnPoints;
    private double[] lastPoint;

    public static void startExercise(ExerciseActivity a) {
        hasPendingPermission = false;
        a.getBinding().infoLayout.setVisibility(View.GONE);
        a.getBinding().mainLayout.setVisibility(View.VISIBLE);
        a.countdown = 3;
        a.getBinding().contentLayout.setVisibility(View.VISIBLE);
        // The first tick runs at once showing 3, so the session begins three seconds later.
        a.handler.post(a.countdownTick);
    }

    public static ActivityExerciseBinding getBinding(ExerciseActivity a) {
        return a.getBinding();
    }

    public static void setButtonMode(ExerciseActivity a, ButtonMode mode) {
        ActivityExerciseBinding b = a.getBinding();
        b.pauseButton.setVisibility(mode == ButtonMode.ONE_BUTTON ? View.VISIBLE : View.GONE);
        b.lockImage.setVisibility(mode == ButtonMode.ONE_BUTTON ? View.VISIBLE : View.GONE);
        b.resumeButton.setVisibility(mode == ButtonMode.TWO_BUTTON ? View.VISIBLE : View.GONE);
        b.endView.setVisibility(mode == ButtonMode.TWO_BUTTON ? View.VISIBLE : View.GONE);
        b.stopView.setVisibility(mode == ButtonMode.LOCKED ? View.VISIBLE : View.GONE);
        // The paused label follows isPaused in every mode, so locking a paused workout keeps it
        // visible.
        b.pauseText.setVisibility(isPaused ? View.VISIBLE : View.GONE);
    }

    /** Shows the GPS signal while the screen waits without a track. */
    public static void showScanView(ExerciseActivity a) {
        a.getBinding().gpsSignal.getRoot().setVisibility(View.VISIBLE);
    }

    /** Left before any session was started: nothing was stored. */
    public static void onCancelRequested(ExerciseActivity a) {
        a.setResult(RESULT_CANCELED);
    }

    public static void resetExercise(ExerciseActivity a) {
        a.handler.removeCallbacksAndMessages(null);
        // The service is stopped only if a session was begun; the static flags are cleared because
        // they outlive the activity.
        if (a.sportId != null) a.stopService(new Intent(a, SportService.class));
        isPaused = false;
        hasPendingPermission = false;
    }

    private final Runnable countdownTick = new Runnable() {
        @Override
        public void run() {
            // Shows the current number, then lowers it: 3, 2, 1 one second apart; at 0 the overlay
            // is hidden and the session starts.
            if (countdown > 0) {
                getBinding().countdownText.setText(String.valueOf(countdown--));
                handler.postDelayed(this, 1000);
            } else {
                getBinding().contentLayout.setVisibility(View.GONE);
                beginSession();
            }
        }
    };

    private final Runnable secondTick = new Runnable() {
        @Override
        public void run() {
            // The tick keeps running while paused, so the clock and stored distance still refresh,
            // but the duration does not grow.
            if (!isPaused) seconds++;
            showProgress();
            handler.postDelayed(this, 1000);
        }
    };

    private void beginSession() {
        startTime = System.currentTimeMillis();
        // The start time in milliseconds doubles as the session id, e.g. 1234567 becomes
        // "1234567"; the stored row and SportService get the same id.
        sportId = String.valueOf(startTime);
        SportEntity entity = new SportEntity();
        entity.setSportId(sportId);
        entity.setStartTime(startTime);
        entity.setDate(DateUtils.formatDate(new Date(startTime), "yyyy-MM-dd"));
        entity.setDataSources(2);
        entity.setType(sportType);
        entity.setStatus(1);
        viewModel.getSportDbViewModel().updateSport(entity);
        Intent service = new Intent(this, SportService.class);
        service.putExtra("sportId", sportId);
        service.putExtra("sportType", sportType);
        ContextCompat.startForegroundService(this, service);
        isPaused = false;
        setButtonMode(this, ButtonMode.ONE_BUTTON);
        // The first duration tick comes one second after the start.
        handler.postDelayed(secondTick, 1000);
    }

    private int kcal() {
        // Calories = weight × km × factor: 0.4 for cycling, 0.8 for walking, 1.036 otherwise.
        // Weight 60 with 5000 m running gives 60 × 5 × 1.036 = 310.8, rounded to 311.
        float factor = sportType == ExerciseType.CYCLING.getCode() ? 0.4f : sportType == ExerciseType.WALK.getCode() ? 0.8f : 1.036f;
        return Math.round(userInfo.getWeight() * distance / 1000f * factor);
    }

    private int steps() {
        // Cycling has no steps. Otherwise the distance is divided by the stride: height × 0.65
        // when running, 0.415 otherwise, then ÷ 100. Height 170 running gives 1.105, so 5000 m
        // gives 4525 steps.
        return sportType == ExerciseType.CYCLING.getCode() ? 0 : Math.round(distance / (userInfo.getHeight() * (sportType == ExerciseType.RUNNING.getCode() ? 0.65f : 0.415f) / 100f));
    }

    private int pace() {
        // Seconds per 1000 m: 1500 s over 5000 m gives 300; 0 until some distance is stored.
        return distance == 0 ? 0 : (int) (seconds * 1000 / distance);
    }

    /** {max, progress} of the target: distance in the user's unit x1000, duration in seconds, or kcal. */
    private int[] targetProgress() {
        // Without a target value, the bar gets max 0 and progress 0.
        if (TextUtils.isEmpty(targetValue)) return new int[]{0, 0};
        float value = Float.parseFloat(targetValue);
        // Target "5" gives max 5000; progress is the distance in the same unit times 1000.
        if (targetType == TargetType.DISTANCE.ordinal())
            return new int[]{Math.round(value * 1000), (int) Math.round(distanceUnit.convert(distance / 1000f) * 1000)};
        // Minutes to seconds: "30" gives max 1800, measured against the elapsed seconds.
        if (targetType == TargetType.DURATION.ordinal()) return new int[]{(int) (value * 60), (int) seconds};
        // Any other target type, including -1, counts calories.
        return new int[]{(int) value, kcal()};
    }

    private void showProgress() {
        // Before beginSession there is no id, so no track is read.
        List<SportTrackEntity> track = sportId == null ? null : viewModel.getSportViewModel().querySports(sportId);
        if (track != null && !track.isEmpty()) {
            // The last row holds the total distance so far, parsed from a string.
            distance = Integer.parseInt(track.get(track.size() - 1).getDistance());
            drawTrack(track);
        }
        ActivityExerciseBinding b = getBinding();
        float km = distance / 1000f;
        b.currentTimeText.setText(DateUtils.formatDate(new Date(), "HH:mm"));
        b.durationText.setText(MapUtils.formatDuration(seconds));
        b.distanceText.setText(FormatUtils.INSTANCE.formatTwoDecimals(distanceUnit.convert(km)));
        double unitDistance = distanceUnit.convert(km);
        // Pace is seconds per unit of distance and speed is units per hour: 2.5 units in 900 s
        // gives 360 s and 10.00. Both show 0 before any distance or time.
        b.paceText.setText(FormatUtils.formatDuration(unitDistance == 0 ? 0 : (long) (seconds / unitDistance)));
        b.speedText.setText(FormatUtils.INSTANCE.formatTwoDecimals(seconds == 0 ? 0 : unitDistance * 3600 / seconds));
        b.caloriesText.setText(String.valueOf(kcal()));
        b.stepsText.setText(String.valueOf(steps()));
        // Steps per minute, shown only after the first full minute; integer division rounds down.
        b.stepFrequencyText.setText(String.valueOf(seconds < 60 ? 0 : steps() * 60 / seconds));
        int[] target = targetProgress();
        b.progressBar.setMax(target[0]);
        b.progressBar.setProgress(target[1]);
    }

    private void drawTrack(List<SportTrackEntity> track) {
        // Returns when no new rows have been stored since the last draw.
        if (track.size() <= drawnPoints) return;
        List<double[]> points = new ArrayList<>();
        // Starting from the last point drawn joins the new segment to the previous one; each call
        // adds its own polyline.
        if (lastPoint != null) points.add(lastPoint);
        for (SportTrackEntity t : track.subList(drawnPoints, track.size())) {
            points.add(new double[]{Double.parseDouble(t.getLat()), Double.parseDouble(t.getLng())});
        }
        drawnPoints = track.size();
        lastPoint = points.get(points.size() - 1);
        int color = ContextCompat.getColor(this, R.color.colorPrimaryDark2);
        if (useGoogleMap) {
            com.google.android.gms.maps.model.PolylineOptions line = new com.google.android.gms.maps.model.PolylineOptions().width(18f).color(color);
            List<com.google.android.gms.maps.model.LatLng> latLngs = new ArrayList<>();
            for (double[] p : points) latLngs.add(new com.google.android.gms.maps.model.LatLng(p[0], p[1]));
            // getMapAsync hands over the map later, so the line and points are built first; the
            // camera then centres on the newest point at zoom 16.
            getBinding().googleMapView.getMapAsync(map -> {
                map.addPolyline(line.addAll(latLngs));
                map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLngs.get(latLngs.size() - 1), 16f));
            });
        } else {
            List<com.amap.api.maps.model.LatLng> latLngs = new ArrayList<>();
            for (double[] p : points) latLngs.add(new com.amap.api.maps.model.LatLng(p[0], p[1]));
            getBinding().amapView.getMap().addPolyline(new com.amap.api.maps.model.PolylineOptions().addAll(latLngs).width(18f).color(color));
            getBinding().amapView.getMap().moveCamera(com.amap.api.maps.CameraUpdateFactory.newLatLngZoom(latLngs.get(latLngs.size() - 1), 16f));
        }
    }

    private void pause() {
        // Only the flag changes; SportService reads it, and secondTick stops counting.
        isPaused = true;
        setButtonMode(this, ButtonMode.TWO_BUTTON);
    }

    private void resume() {
        // Without a stored session, resuming runs the countdown again.
        if (sportId == null) {
            startExercise(this);
            return;
        }
        isPaused = false;
        setButtonMode(this, ButtonMode.ONE_BUTTON);
    }

    private void finishExercise() {
        // Ending before any session was stored saves nothing and just closes.
        if (sportId == null) {
            resetExercise(this);
            finish();
            return;
        }
        // Ticks are stopped first, then one last refresh picks up the newest stored distance
        // before the totals are saved.
        handler.removeCallbacksAndMessages(null);
        showProgress();
        int[] target = targetProgress();
        // Calories are stored multiplied by 1000. The target max and progress computed above go to
        // the detail screen.
        viewModel.getSportDbViewModel().updateSportRecord(System.currentTimeMillis(), steps(), distance, kcal() * 1000,
                seconds, pace(), 0, sportId);
        Intent intent = new Intent(this, ExerciseDetailActivity.class);
        intent.putExtra("sportId", sportId);
        intent.putExtra("sport_type", sportType);
        intent.putExtra("target_max_progress", target[0]);
        intent.putExtra("target_progress", target[1]);
        intent.putExtra("target_type", targetType);
        intent.putExtra("target_value", targetValue);
        startActivity(intent);
        // Runs after the detail screen is started; since sportId is set, it stops SportService.
        resetExercise(this);
        finish();
    }

    @Override
    public ActivityExerciseBinding createBinding() {
        return ActivityExerciseBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        ActivityExerciseBinding b = getBinding();
        b.pauseButton.setOnClickListener(v -> pause());
        b.resumeButton.setOnClickListener(v -> resume());
        // Ending goes through the end view's own listener rather than a click listener.
        b.endView.setOnListener(this::finishExercise);
        b.lockImage.setOnClickListener(v -> setButtonMode(this, ButtonMode.LOCKED));
        // Unlocking returns to the mode that matches the pause state.
        b.stopView.setOnListener(() -> setButtonMode(this, isPaused ? ButtonMode.TWO_BUTTON : ButtonMode.ONE_BUTTON));
        // The back arrow moves the task to the background and leaves the workout running.
        b.backImage.setOnClickListener(v -> moveTaskToBack(true));
        if (useGoogleMap) {
            b.amapView.setVisibility(View.GONE);
        } else {
            b.googleMapView.setVisibility(View.GONE);
            // The AMap view gets its lifecycle calls forwarded; this onCreate is matched by the
            // call in onDestroy.
            b.amapView.onCreate(null);
            b.amapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        }
    }

    @Override
    public void initData() {
        viewModel = new ViewModelProvider(this, new SqDataViewModelByFactory()).get(SqDataViewModel.class);
        userInfo = PrefsStore.getInstance().getObject("key_app_user_info", UserInfo2.class);
        // A missing stored profile falls back to a default UserInfo2.
        if (userInfo == null) userInfo = new UserInfo2();
        distanceUnit = DistanceUnitManager.getInstance().getDistanceUnit(this, userInfo.getUnitSystem());
        getBinding().distanceUnitText.setText(distanceUnit.getLabel());
        sportType = getIntent().getIntExtra("sport_type", ExerciseType.RUNNING.getCode());
        // -1 when no target was chosen.
        targetType = getIntent().getIntExtra("target_type", -1);
        targetValue = getIntent().getStringExtra("target_value");
        // The map layout is shown only when a target value came in.
        getBinding().mapLayout.setVisibility(TextUtils.isEmpty(targetValue) ? View.GONE : View.VISIBLE);
        if ((boolean) PrefsStore.getInstance().get("event_exercise_solid_lock_screen", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        isPaused = false;
        // Fills the display before any session exists.
        showProgress();
        // With location access, the countdown starts at once; otherwise the info layout is shown
        // and the answer arrives in onRequestPermissionsResult.
        if (PermissionHelper.getInstance().hasFineAndCoarseLocation(this)) {
            startExercise(this);
        } else {
            hasPendingPermission = true;
            getBinding().infoLayout.setVisibility(View.VISIBLE);
            getBinding().mainLayout.setVisibility(View.GONE);
            PermissionHelper.getInstance().requestLocationPermissions(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1002 is handled; an empty grantResults, as from a cancelled request,
        // counts as denied.
        if (requestCode != 1002) return;
        if (grantResults.length > 0 && PermissionHelper.getInstance().allGranted(grantResults)) {
            startExercise(this);
        } else {
            PromptDialogManager.getInstance().showCancelableConfirm(this, getString(R.string.permission_denied_title),
                    getString(R.string.permission_denied_message), getString(R.string.confirm), getString(R.string.cancel),
                    new ExerciseStartCallback(grantResults, this, sportId));
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen only before a session exists; after that, it moves the task to
        // the background, so Back does not end the workout.
        if (sportId == null) {
            super.onBackPressed();
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both ticks are removed so they no longer run after the views are gone.
        handler.removeCallbacksAndMessages(null);
        if (!useGoogleMap) getBinding().amapView.onDestroy();
    }
}
