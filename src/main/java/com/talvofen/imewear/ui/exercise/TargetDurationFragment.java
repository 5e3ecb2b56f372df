/*
 * Lets the user pick a target duration from a scrolling picker and starts the exercise with it.
 * initView fills the picker with 23 values and preselects selectedDuration. The confirm button,
 * wired in initData, maps the picker's selected position back to a value and hands that value as
 * text to ExerciseTargetActivity.checkAndStart with TargetType.DURATION.
 */
package com.talvofen.imewear.ui.exercise;

import android.graphics.Color;
import android.view.View;

import com.talvofen.base.BaseFragment;
import com.talvofen.imewear.databinding.FragmentTargetDurationBinding;

import java.util.ArrayList;
import java.util.List;

public class TargetDurationFragment extends BaseFragment<FragmentTargetDurationBinding> {

    /**
     * Index i holds the value behind picker label i, and onConfirm relies on that match.
     */
    public List<Float> durations = new ArrayList<>();
    public float selectedDuration = 3.5f;

    @Override
    public void initView() {
        setupPicker();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        ((FragmentTargetDurationBinding) getBinding()).button.setOnClickListener(this::onConfirm);
    }

    @Override
    public FragmentTargetDurationBinding createBinding() {
        return FragmentTargetDurationBinding.inflate(getLayoutInflater());
    }

    private void setupPicker() {
        List<String> labels = new ArrayList<>();
        float value = 0;
        // 从 0.5 到 11.5，步长 0.5，共 23 个选项
        for (int i = 1; i <= 23; i++) {
            // Multiples of 0.5 are exact in float, so adding 0.5f 23 times gives exactly 0.5, 1.0
            // … 11.5 with no drift.
            value += 0.5f;
            labels.add(String.valueOf(value));
            durations.add(value);
        }
        // Exact float equality works here because of the exact steps: 3.5f is the seventh value,
        // so index is 6. A value outside the list would give -1.
        int index = durations.indexOf(selectedDuration);
        ((FragmentTargetDurationBinding) getBinding()).loopView.setDividerColor(Color.TRANSPARENT);
        ((FragmentTargetDurationBinding) getBinding()).loopView.setItems(labels);
        ((FragmentTargetDurationBinding) getBinding()).loopView.setInitPosition(0);
        ((FragmentTargetDurationBinding) getBinding()).loopView.setCurrentPosition(index);
    }

    private void onConfirm(View view) {
        // The selected position indexes both the labels and durations, so it reads the matching
        // value directly.
        int pos = ((FragmentTargetDurationBinding) getBinding()).loopView.getSelectedItem();
        float minutes = durations.get(pos);

        // String.valueOf gives forms such as "3.5" or "1.0", and that text is what the next
        // activity receives.
        String minuteText = String.valueOf(minutes);
        ExerciseTargetActivity.checkAndStart(getActivity(), TargetType.DURATION, minuteText);
    }
}
