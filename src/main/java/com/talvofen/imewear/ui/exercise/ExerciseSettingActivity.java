/*
 * Shows a single checkbox bound to the stored boolean "event_exercise_solid_lock_screen", which
 * defaults to false.
 */
package com.talvofen.imewear.ui.exercise;

import android.widget.CompoundButton;

import app.util.PrefsStore;

import com.talvofen.base.BaseActivity;
import com.talvofen.imewear.databinding.ActivityExerciseSettingBinding;

public class ExerciseSettingActivity extends BaseActivity<ActivityExerciseSettingBinding> {


    /**
     * Writes the new checked state straight to PrefsStore each time it changes; the button
     * argument is not used.
     */
    private static void saveLockScreenSetting(CompoundButton button, boolean checked) {
        PrefsStore.getInstance().put("event_exercise_solid_lock_screen", checked);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        boolean lock = (boolean) PrefsStore.getInstance().get("event_exercise_solid_lock_screen", false);

        getBinding().reminderCheckBox.setChecked(lock);
        // The listener is attached after setChecked, so loading the stored value does not write it
        // back.
        getBinding().reminderCheckBox.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) (buttonView, isChecked) -> saveLockScreenSetting(buttonView, isChecked));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public ActivityExerciseSettingBinding createBinding() {
        return ActivityExerciseSettingBinding.inflate(getLayoutInflater());
    }
}
