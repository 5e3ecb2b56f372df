/*
 * Shows each of the three dialog helpers on a bare activity and checks their texts, button
 * callbacks and the loading dialog's timeout. One list keeps the callback names in the order they
 * fire. The test runs under the plain Application, so none of the app's own start-up runs. Each
 * dialog is fetched as the latest one ShadowDialog has seen.
 */
package com.talvofen.imewear.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvofen.imewear.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.LoadingDialogManager;
import app.dialog.PromptDialogManager;
import app.dialog.SelectorDialogHelper;
import callback.DialogCallback;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogsTest {
    /**
     * A fresh activity per test instance, as JUnit makes a new instance for each test method.
     */
    private final AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
    private final List<String> calls = new ArrayList<>();

    private void prompt() {
        // Each call shows a new cancelable prompt whose buttons append confirm or cancel to calls.
        PromptDialogManager.getInstance().showCancelableConfirm(activity, "Unbind", "Unbind the watch?",
                "Go", "Not now", new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        calls.add("confirm");
                    }

                    @Override
                    public void cancel() {
                        calls.add("cancel");
                    }
                });
    }

    @Test
    public void promptSelectorAndLoadingShowTheirTextsAndCallBackEachButton() {
        prompt();
        PromptDialog dialog = (PromptDialog) ShadowDialog.getLatestDialog();
        assertEquals("Unbind", dialog.binding.titleView.getText().toString());
        assertEquals("Unbind the watch?", dialog.binding.messageView.getText().toString());
        assertEquals("Go", dialog.binding.confirmButton.getText().toString());
        assertEquals("Not now", dialog.binding.cancelButton.getText().toString());
        dialog.binding.confirmButton.performClick();
        // Confirming both records the callback and closes the dialog.
        assertFalse(dialog.isShowing());
        prompt();
        ((PromptDialog) ShadowDialog.getLatestDialog()).binding.cancelButton.performClick();

        SelectorDialogHelper.getInstance().showConfirmAndCancelDialog(activity, "Delete", "Delete this alarm?", "Delete",
                d -> calls.add("selector confirm"), d -> calls.add("selector cancel"));
        SelectorDialog selector = (SelectorDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete", selector.binding.textView.getText().toString());
        assertEquals("Delete this alarm?", ((TextView) selector.findViewById(R.id.prompt_tv)).getText().toString());
        // The selector's first button carries the app's cancel label, and clicking it records the
        // cancel callback, not the confirm one.
        assertEquals(activity.getString(R.string.cancel), selector.binding.firstButton.getText().toString());
        selector.binding.firstButton.performClick();

        // With 3 here, the dialog is still up after 2 s of looper time and gone after 3, with the
        // listener's timeout recorded fourth. The listener is set after the dialog is shown but
        // before any time passes.
        LoadingDialogManager.getInstance().showLoadingWithMessageAndStyle(activity, "Measuring", 3);
        LoadingDialogManager.getInstance().setLoadingListener(() -> calls.add("timeout"));
        LoadingDialog loading = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertEquals("Measuring", loading.binding.textView.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // At 2 s only the three button callbacks are in the list, so the timeout has not fired
        // yet.
        assertEquals(Arrays.asList("confirm", "cancel", "selector cancel"), calls);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(loading.isShowing());
        assertEquals("timeout", calls.get(3));
    }
}
