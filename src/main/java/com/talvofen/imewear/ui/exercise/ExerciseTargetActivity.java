/*
 * Lets the user pick a distance, duration or calorie target in one of three tab fragments, then
 * checks preconditions and launches ExerciseActivity. The fragments call checkAndStart, which
 * stores the target in static fields. It then checks Play services, GPS and permissions in that
 * order and shows a dialog at the first check that fails. The permission result callback resumes
 * the flow through startExercise. The three fragments are added once under fixed tags and then
 * shown or hidden; the visible one's tag is saved so it can be restored.
 */
package com.talvofen.imewear.ui.exercise;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import app.dialog.FormatUtils;
import app.dialog.SelectorDialogHelper;
import app.dialog.TabIndicatorHelper;
import app.util.DeviceUtils;
import app.util.LocationUtils;
import app.util.PermissionHelper;

import com.google.android.material.tabs.TabLayout;
import com.talvofen.base.BaseActivity;
import com.talvofen.base.BaseFragment;
import com.talvofen.imewear.databinding.ActivityExerciseTargetBinding;

import me.jessyan.autosize.R;

public class ExerciseTargetActivity extends BaseActivity<ActivityExerciseTargetBinding> {
    public String distanceTag = "target_distance_fragment_tag";
    public String durationTag = "target_duration_fragment_tag";
    public String consumptionTag = "target_consumption_fragment_tag";

    public TargetDistanceFragment distanceFragment;
    public TargetDurationFragment durationFragment;
    public TargetConsumptionFragment consumptionFragment;
    public Fragment currentFragment;

    /**
     * These statics carry state between screens: sportType is set in initData and read by
     * TargetDistanceFragment, and the target fields are set by checkAndStart and read by
     * startExercise.
     */
    public static int sportType;
    public static TargetType targetType = TargetType.DISTANCE;
    public static String targetValue = "";

    /**
     * Left empty, so the Play services dialog's callback performs no further action.
     */
    public static void dismissDialog(Dialog dialog) {

    }

    /**
     * Both arguments besides the activity are ignored; the call only asks PermissionHelper for
     * background location.
     */
    public static void openPermissionSettings(Activity activity, Dialog dialog) {
        PermissionHelper.getInstance().requestBackgroundLocation(activity);
    }

    public static void openLocationSettings(Activity activity, Dialog dialog) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Opens the system location settings with request code 1000.
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * Uses the same split by SDK level as hasPermissions, so the permissions requested match the
     * ones checked.
     */
    public static void requestPermissions(Activity activity, Dialog dialog) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PermissionHelper.getInstance().requestActivityPermissions(activity);
        } else {
            PermissionHelper.getInstance().requestLocationPermissions(activity);
        }
    }

    public static boolean hasPermissions(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return PermissionHelper.getInstance().hasLocationAndActivity(activity);
        }
        return PermissionHelper.getInstance().hasFineAndCoarseLocation(activity);
    }

    /**
     * Maps tab position 1 to duration and 2 to consumption; any other position selects distance.
     * The transaction hides all three fragment fields, so all of them must be set.
     */
    private void showFragment(int pos) {
        BaseFragment<?> targetFragment;
        switch (pos) {
            case 1:
                targetFragment = durationFragment;
                break;
            case 2:
                targetFragment = consumptionFragment;
                break;
            default:
                targetFragment = distanceFragment;
                break;
        }
        // Re-selecting the visible fragment does nothing. After a restore, currentFragment starts
        // as null, so the first call always goes through.
        if (targetFragment == null || targetFragment == currentFragment) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .hide(distanceFragment)
                .hide(durationFragment)
                .hide(consumptionFragment)
                .show(targetFragment).commitAllowingStateLoss();
        currentFragment = targetFragment;
    }

    public static void selectTab(ExerciseTargetActivity activity, int pos) {
        activity.showFragment(pos);
    }

    /**
     * On Android Q and later, the launch is blocked until background location is granted. The
     * dialog's confirm action requests it, and the permission result calls this method again.
     */
    public static void startExercise(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!PermissionHelper.getInstance().hasBackgroundLocation(activity)) {
                SelectorDialogHelper.getInstance().showMessageDialog(
                        activity,
                        activity.getString(2131886710),
                        String.format(activity.getString(2131886705), activity.getString(2131886378)),
                        dialog -> openPermissionSettings(activity, dialog));
                return;
            }
        }
        Intent intent = new Intent(activity, ExerciseActivity.class);
        intent.putExtra("sport_type", sportType);
        // The target type is passed as its enum ordinal, so the receiver must decode it with the
        // same TargetType order.
        intent.putExtra("target_type", targetType.ordinal());
        intent.putExtra("target_value", targetValue);
        activity.startActivity(intent);
        // Finishing here removes the target picker, so back from the exercise screen does not
        // return to it.
        activity.finish();
    }

    /**
     * The target is stored before any check runs, so a later startExercise call from the
     * permission result still has the chosen values. A missing Play services install ends the flow
     * with a message dialog.
     */
    public static void checkAndStart(Activity activity, TargetType type, String value) {
        targetType = type;
        targetValue = value;

        if (!FormatUtils.checkPlayServices(activity)) {
            String gmsErrorMessage = activity.getString(2131886628);
            SelectorDialogHelper.getInstance().showMessageDialog(
                    activity,
                    activity.getString(2131886483),
                    gmsErrorMessage,
                    dialog -> dismissDialog(dialog)
            );
            return;
        }

        // GPS state is checked before permissions; while GPS is off, the permission dialog is not
        // reached.
        if (!LocationUtils.isGpsEnabled(activity)) {
            SelectorDialogHelper.getInstance().showConfirmDialog(
                    activity,
                    activity.getString(2131886642),
                    activity.getString(2131887087),
                    activity.getString(2131886378),
                    dialog -> openLocationSettings(activity, dialog));
        } else if (!hasPermissions(activity)) {
            String enableLocationMessage = String.format(activity.getString(2131886711), activity.getString(R.string.app_name));
            SelectorDialogHelper.getInstance().showConfirmDialog(
                    activity,
                    activity.getString(2131886710),
                    enableLocationMessage,
                    activity.getString(2131886378),
                    dialog -> requestPermissions(activity, dialog));
        } else {
            startExercise(activity);
        }
    }

    @Override
    public ActivityExerciseTargetBinding createBinding() {
        return ActivityExerciseTargetBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        // Defaults to -1 when the extra is missing, and TargetDistanceFragment then falls back to
        // its own initial range.
        sportType = getIntent().getIntExtra("sport_type", -1);
    }

    @Override
    public void initView() {
        // Only selection changes swap fragments; re-selecting a tab does nothing.
        getBinding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                selectTab(ExerciseTargetActivity.this, pos);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        TabIndicatorHelper.setup(getBinding().tabLayout);


    }


    // ================= 核心：Fragment 生命周期 =================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On a fresh start, all three fragments are added to one container under their tags, and
        // only distance is left visible. On recreation, the FragmentManager has already restored
        // them, so they are looked up by tag instead of being created twice.
        if (savedInstanceState == null) {
            // 创建实例
            distanceFragment = new TargetDistanceFragment();
            durationFragment = new TargetDurationFragment();
            consumptionFragment = new TargetConsumptionFragment();

            currentFragment = distanceFragment;
            // 添加一次到宿主容器
            getSupportFragmentManager().beginTransaction()
                    .add(2131296970, distanceFragment, distanceTag)
                    .add(2131296970, durationFragment, durationTag)
                    .add(2131296970, consumptionFragment, consumptionTag)
                    .hide(distanceFragment)
                    .hide(durationFragment)
                    .hide(consumptionFragment)
                    .show(distanceFragment)
                    .commitAllowingStateLoss();
            // A second transaction shows currentFragment, which is the distance fragment at this
            // point.
            getSupportFragmentManager().beginTransaction()
                    .show(currentFragment)
                    .commitAllowingStateLoss();
        } else {
            // 系统恢复时重新获取实例
            distanceFragment = (TargetDistanceFragment) getSupportFragmentManager()
                    .findFragmentByTag(distanceTag);
            durationFragment = (TargetDurationFragment) getSupportFragmentManager()
                    .findFragmentByTag(durationTag);
            consumptionFragment = (TargetConsumptionFragment) getSupportFragmentManager()
                    .findFragmentByTag(consumptionTag);
            // The saved tag is mapped back to a tab position. A bundle without the key leaves
            // currentFragment null and makes no change to visibility.
            if (savedInstanceState.containsKey("currentFragment")) {
                String tag = savedInstanceState.getString("currentFragment");
                if (tag.equals(distanceTag)) {
                    showFragment(0);
                } else if (tag.equals(durationTag)) {
                    showFragment(1);
                } else if (tag.equals(consumptionTag)) {
                    showFragment(2);
                }
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request codes 1002 and 1007 share one path: if every result is granted, startExercise
        // runs; otherwise a dialog offers the app's settings page.
        switch (requestCode) {
            case 1002:
            case 1007:
                boolean granted = PermissionHelper.getInstance().allGranted(grantResults);
                if (granted) {
                    startExercise(this);
                } else {
                    // The title and message strings depend on whether the device runs Android Q or
                    // later, matching the permission sets checked in hasPermissions.
                    int titleRes = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                            ? 2131886680
                            : 2131886679;

                    int messageRes = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                            ? 2131886681
                            : 2131886678;

                    showDialog(
                            getString(titleRes),
                            getString(messageRes),
                            getString(2131886378),
                            dialog -> openSettingsFromDialog(dialog)
                    );
                }
                break;

            case 1009:
                // For request code 1009, a denial opens the app details page directly instead of
                // showing a dialog first.
                if (!PermissionHelper.getInstance().allGranted(grantResults)) {
                    openAppDetails();
                } else {
                    startExercise(this);
                }

                break;
        }
    }

    public final void openSettingsFromDialog(Dialog dialog) {
        openAppDetails();
    }

    public final void showDialog(String title, String message, String confirm, SelectorDialogHelper.ConfirmCallback callback) {
        SelectorDialogHelper.getInstance()
                .showConfirmDialog(this, title, message, confirm, callback);
    }

    /**
     * Builds a package: URI from the app's package name for the system app-details screen.
     * FLAG_ACTIVITY_NEW_TASK is added before it is launched.
     */
    public final void openAppDetails() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts(
                "package",
                DeviceUtils.getPackageName(this),
                null
        );

        intent.setData(uri);
        startActivity(intent);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The tag is chosen by the type of currentFragment; if it is null, nothing is written and
        // onCreate skips the restore of visibility.
        super.onSaveInstanceState(outState);
        // 保存当前 Fragment 的 tag，用于恢复
        if (currentFragment instanceof TargetDistanceFragment) {
            outState.putString("currentFragment", distanceTag);
        } else if (currentFragment instanceof TargetDurationFragment) {
            outState.putString("currentFragment", durationTag);
        } else if (currentFragment instanceof TargetConsumptionFragment) {
            outState.putString("currentFragment", consumptionTag);
        }
    }


}
