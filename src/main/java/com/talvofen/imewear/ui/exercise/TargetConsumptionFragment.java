/*
 * Offers calorie targets from 300 to 2000 in steps of 100 on a wheel picker, pre-selects 600, and
 * passes the chosen value to ExerciseTargetActivity.checkAndStart.
 */
package com.talvofen.imewear.ui.exercise;

import android.view.View;

import app.util.LogUtils;

import com.talvofen.base.BaseFragment;
import com.talvofen.imewear.databinding.FragmentTargetConsumptionBinding;

import java.util.ArrayList;
import java.util.List;

public class TargetConsumptionFragment extends BaseFragment<FragmentTargetConsumptionBinding> {
    public List<Integer> calorieOptions = new ArrayList<>();
    public int selectedCalorie = 600;

    private void onConfirm(View view) {
        int selectedIndex = getBinding().loopView.getSelectedItem();
        LogUtils.logInfo("index=" + selectedIndex);
        // The Integer at the picked index goes through float to int and then to a string, so 600
        // is sent as "600".
        String targetValue = String.valueOf((int) (float) calorieOptions.get(selectedIndex));
        ExerciseTargetActivity.checkAndStart(getActivity(), TargetType.CALORIE, targetValue);
    }


    public final void initPicker() {
        List<String> labels = new ArrayList<>();
        // Labels and values are added in the same loop, so index i in the picker matches
        // calorieOptions.get(i); the range gives 18 entries.
        for (int calorie = 300; calorie <= 2000; calorie += 100) {
            calorieOptions.add(calorie);
            labels.add(String.valueOf(calorie));
        }

        // 600 sits at index 3, which the wheel shows as the current position.
        int selectedIndex = calorieOptions.indexOf(selectedCalorie);

        getBinding().loopView.setDividerColor(0);

        getBinding().loopView.setItems(labels);
        getBinding().loopView.setInitPosition(0);
        getBinding().loopView.setCurrentPosition(selectedIndex);
    }

    @Override
    public void initView() {
        initPicker();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        getBinding().button.setOnClickListener(v -> onConfirm(v));
    }

    @Override
    public FragmentTargetConsumptionBinding createBinding() {
        return FragmentTargetConsumptionBinding.inflate(getLayoutInflater());
    }
}
