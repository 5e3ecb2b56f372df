/*
 * Handles the two buttons of a dialog shown for an exercise screen. Confirm starts the exercise
 * when grantResults is non-empty. Otherwise it clears the pending-permission flag, shows the main
 * layout with two buttons and opens the scan view. Cancel always resets the exercise and finishes
 * the activity, after calling onCancelRequested when extra is empty.
 */
package com.talvofen.imewear.ui.exercise;

import android.text.TextUtils;
import android.view.View;

import callback.DialogCallback;

public final class ExerciseStartCallback implements DialogCallback {

    public final int[] grantResults;
    public final String extra;
    public final ExerciseActivity activity;

    public ExerciseStartCallback(int[] grantResults, ExerciseActivity activity, String extra) {
        this.grantResults = grantResults;
        this.activity = activity;
        this.extra = extra;
    }

    @Override
    public void onConfirm() {
        // Only the array length is checked, so any non-empty grantResults starts the exercise.
        if (grantResults.length > 0) {
            ExerciseActivity.startExercise(activity);
        } else {
            ExerciseActivity.hasPendingPermission = false;

            ExerciseActivity.getBinding(activity).infoLayout.setVisibility(View.GONE);
            ExerciseActivity.getBinding(activity).mainLayout.setVisibility(View.VISIBLE);

            ExerciseActivity.setButtonMode(activity, ExerciseActivity.ButtonMode.TWO_BUTTON);
            ExerciseActivity.showScanView(activity);
        }
    }

    @Override
    public void cancel() {
        // TextUtils.isEmpty is true for both null and "", so either value triggers
        // onCancelRequested.
        if (TextUtils.isEmpty(extra)) {
            ExerciseActivity.onCancelRequested(activity);
        }
        // The reset and finish run whether or not onCancelRequested was called.
        ExerciseActivity.resetExercise(activity);
        activity.finish();
    }

}
