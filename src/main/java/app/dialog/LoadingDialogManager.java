/*
 * Keeps a reference to the most recently shown loading dialog so it can later be dismissed or
 * given a listener. Every show method builds a fresh dialog and overwrites the field without
 * touching any earlier one.
 */
package app.dialog;

import android.app.Activity;

import com.talvofen.imewear.dialog.LoadingDialog;

import callback.MeasureCallback;

public class LoadingDialogManager {
    public static volatile LoadingDialogManager instance;
    public LoadingDialog dialog;

    /**
     * Double-checked locking on the volatile field creates a single instance even when called from
     * several threads.
     */
    public static LoadingDialogManager getInstance() {
        if (instance == null) {
            synchronized (LoadingDialogManager.class) {
                if (instance == null)
                    instance = new LoadingDialogManager();
            }
        }
        return instance;
    }

    public void showLoading(Activity activity, int type) {
        dialog = new LoadingDialog(activity, type);
        dialog.show();
    }

    public void showLoadingWithMessage(Activity activity, String message) {
        dialog = new LoadingDialog(activity, 15);
        dialog.setMessage(message);
        dialog.show();
    }

    public void showLoadingWithMessageAndStyle(Activity activity, String message, int type) {
        dialog = new LoadingDialog(activity, type);
        dialog.setMessage(message);
        dialog.show();
    }

    public void dismissLoading() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Has no effect unless a show method ran after the last dismissLoading, because the field is
     * null otherwise.
     */
    public void setLoadingListener(MeasureCallback listener) {
        if (dialog != null) {
            dialog.setListener(listener);
        }
    }
}
