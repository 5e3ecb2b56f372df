/*
 * Builds a distance wheel whose range depends on ExerciseTargetActivity.sportType and titles it
 * with the user's distance unit name. The confirmed value is sent as a whole-number string to
 * checkAndStart. initView loads the user info before initPicker runs and sets the title after it.
 */
package com.talvofen.imewear.ui.exercise;

import android.view.View;

import app.chart.data.UserInfo2;
import app.util.PrefsStore;

import units.DistanceUnitManager;

import com.talvofen.base.BaseFragment;
import com.talvofen.imewear.databinding.FragmentTargetDistanceBinding;

import java.util.ArrayList;
import java.util.List;

public class TargetDistanceFragment extends BaseFragment<FragmentTargetDistanceBinding> {
    public List<Float> distanceOptions = new ArrayList<>();
    public UserInfo2 userInfo;
    public DistanceUnitManager.DialInfo distanceInfo;
    public int selectedDistance = 1;
    public int maxDistance = 15;
    public int distanceStep = 1;

    private void initPicker() {
        List<String> labels = new ArrayList<>();

        float maxDistanceKm = 5;
        // Walking and running give options 1 to 30 with step 1 and pre-select 5. Cycling gives 5
        // to 100 with step 5 and pre-selects 15. Any other type keeps the field defaults, 1 to 15
        // with step 1, and pre-selects 5.
        if (ExerciseTargetActivity.sportType == ExerciseType.WALK.getCode()) {
            selectedDistance = 1;
            maxDistance = 30;
            maxDistanceKm = 5;
        } else if (ExerciseTargetActivity.sportType == ExerciseType.RUNNING.getCode()) {
            selectedDistance = 1;
            maxDistance = 30;
            maxDistanceKm = 5;
        } else if (ExerciseTargetActivity.sportType == ExerciseType.CYCLING.getCode()) {
            selectedDistance = 5;
            maxDistance = 100;
            maxDistanceKm = 15;
            distanceStep = 5;
        }

        int i = selectedDistance;
        // The two loops use the same start, limit and step, so labels and distanceOptions stay
        // index-aligned.
        while (i <= maxDistance) {
            labels.add(String.valueOf(i));
            i += distanceStep;
        }
        i = selectedDistance;
        while (i <= maxDistance) {
            distanceOptions.add((float) i);
            i += distanceStep;
        }
        // indexOf boxes the float and compares by value. For cycling the options begin 5, 10, 15,
        // so the index is 2; for walking, 5 is at index 4.
        int selectedIndex = distanceOptions.indexOf(maxDistanceKm);

        getBinding().loopView.setDividerColor(0);

        getBinding().loopView.setItems(labels);
        getBinding().loopView.setInitPosition(0);
        getBinding().loopView.setCurrentPosition(selectedIndex);
    }

    private void onConfirm(View view) {
        int index = getBinding().loopView.getSelectedItem();
        float targetValue = distanceOptions.get(index);
        // Any fraction is dropped by the int cast, so 15.0 is sent as "15".
        ExerciseTargetActivity.checkAndStart(getActivity(), TargetType.DISTANCE, String.valueOf((int) targetValue));
    }

    @Override
    public void initView() {
        // Falls back to a new UserInfo2 when nothing is stored, so getUnitSystem always has an
        // object to call.
        userInfo = (UserInfo2) PrefsStore.getInstance().getObject("key_app_user_info", UserInfo2.class);
        if (userInfo == null) {
            userInfo = new UserInfo2();
        }
        distanceInfo = DistanceUnitManager.getInstance().getUnitInfo(requireContext(), userInfo.getUnitSystem());

        initPicker();


        getBinding().titleText.setText(distanceInfo.getUnitName());
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        getBinding().button.setOnClickListener(v -> onConfirm(v));
    }

    @Override
    public FragmentTargetDistanceBinding createBinding() {
        return FragmentTargetDistanceBinding.inflate(getLayoutInflater());
    }
}
