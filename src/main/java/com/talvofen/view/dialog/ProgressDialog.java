package com.talvofen.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.talvofen.view.R;

/**
 * A modal box around the caller's progress view: back and outside taps don't close it, only
 * dismiss().
 */
public class ProgressDialog extends Dialog {
    public ProgressDialog(Activity activity) {
        super(activity, R.style.TransparentDialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setCustomView(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        setContentView(view);
    }
}
