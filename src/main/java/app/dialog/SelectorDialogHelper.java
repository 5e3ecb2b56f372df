/*
 * Shows confirm-style dialogs built on SelectorDialog, with a message view inflated from one
 * layout. The three show methods differ only in confirm text and in whether a cancel callback is
 * wired. Button clicks go through the static dispatch methods to a ConfirmCallback that receives
 * the clicked dialog. A new dialog is built only when none is currently showing, so a request made
 * while one is visible is dropped.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.talvofen.imewear.dialog.SelectorDialog;

public class SelectorDialogHelper {

    /**
     * Replaced on every show call, even when the call shows nothing, so it may not be the view
     * inside the visible dialog.
     */
    public View contentView;
    public SelectorDialog dialog;
    // double-checked locking
    public static volatile SelectorDialogHelper instance;

    public static SelectorDialogHelper getInstance() {
        if (instance == null) {
            synchronized (SelectorDialogHelper.class) {
                if (instance == null) {
                    instance = new SelectorDialogHelper();
                }
            }
        }
        return instance;
    }

    /**
     * All four dispatchers forward the dialog unchanged; a null listener throws
     * NullPointerException when its button is clicked.
     */
    public static void dispatchSimpleConfirm(ConfirmCallback listener, Dialog dialog) {
        listener.onResult(dialog);
    }
    public static void dispatchConfirmWithCancel(ConfirmCallback listener, Dialog dialog) {
        listener.onResult(dialog);
    }
    public static void dispatchMessageConfirm(ConfirmCallback listener, Dialog dialog) {
        listener.onResult(dialog);
    }
    public static void dispatchCancel(ConfirmCallback listener, Dialog dialog) {
        listener.onResult(dialog);
    }

    public void showConfirmAndCancelDialog(Activity activity, String title, String message, String confirmText, ConfirmCallback confirmListener, ConfirmCallback cancelListener) {
        contentView = activity.getLayoutInflater().inflate(2131493149, null);
        TextView messageView = contentView.findViewById(2131297142);
        messageView.setText(message);
        // The layout is inflated and filled before this check, so that work is discarded when a
        // dialog is already showing.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new SelectorDialog.Builder(activity).setCustomView(contentView).create();
            dialog.setTitle(title);
            dialog.setConfirmText(confirmText);
            // The lambda parameter shadows the dialog field and refers to the dialog that was
            // clicked.
            dialog.setConfirmClickListener(dialog -> dispatchConfirmWithCancel(confirmListener, dialog));
            dialog.setCancelClickListener(dialog -> dispatchCancel(cancelListener, dialog));
            dialog.show();
        }
    }


    public void showConfirmDialog(Activity activity, String title, String message, String confirmText, ConfirmCallback confirmListener) {
        contentView = activity.getLayoutInflater().inflate(2131493149, null);
        TextView messageView = contentView.findViewById(2131297142);
        messageView.setText(message);
        if (dialog == null || !dialog.isShowing()) {
            dialog = new SelectorDialog.Builder(activity).setCustomView(contentView).create();
            dialog.setTitle(title);
            dialog.setConfirmText(confirmText);
            dialog.setConfirmClickListener(dialog -> dispatchSimpleConfirm(confirmListener, dialog));
            dialog.show();
        }
    }



    /**
     * Like showConfirmDialog, but without custom confirm text.
     */
    public void showMessageDialog(Activity activity, String title, String message, ConfirmCallback confirmListener) {
        contentView = activity.getLayoutInflater().inflate(2131493149, null);
        TextView messageView = contentView.findViewById(2131297142);
        messageView.setText(message);
        if (dialog == null || !dialog.isShowing()) {
            dialog = new SelectorDialog.Builder(activity).setCustomView(contentView).create();
            dialog.setTitle(title);
            dialog.setConfirmClickListener(dialog -> dispatchMessageConfirm(confirmListener, dialog));
            dialog.show();
        }
    }

    /**
     * Callback for a dialog button, given the dialog whose button was pressed.
     */
    public interface ConfirmCallback {
        void onResult(Dialog dialog);
    }
}
