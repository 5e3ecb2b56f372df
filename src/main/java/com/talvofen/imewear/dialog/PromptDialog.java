/*
 * A centred message dialog with an optional title and cancel and confirm buttons. Callers set the
 * texts, listeners and flags before the first show, and onCreate copies them into the inflated
 * views. Each button press closes the dialog through dismissSafely, then calls the matching
 * ButtonListener with the dialog. The back key closes the dialog only when cancelable is true.
 */
package com.talvofen.imewear.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import app.util.AppUtils;

import com.talvofen.imewear.R;
import com.talvofen.imewear.databinding.DialogPromptBinding;

/**
 * 提示框，适用：文本解释
 */
public class PromptDialog extends Dialog implements View.OnClickListener {
    public String title;
    public String message = "";
    public String cancelText = "";
    public String confirmText = "";
    public float textSize = 0;
    /**
     * This flag governs the back key only. Outside touches are turned off separately in onCreate.
     */
    public boolean cancelable = true;

    public ButtonListener cancelListener;
    public ButtonListener confirmListener;
    /**
     * Passing this value as cancelText hides the cancel button instead of using it as a label.
     */
    public static String NOT_DISPLAY_FLAG = "not_display";
    public DialogPromptBinding binding;

    public PromptDialog(Context context) {
        super(context, R.style.TransparentDialog);
    }
    
    public final void dismissSafely() {
        try {
            // Dismisses only while the decor view still has a parent. An IllegalArgumentException
            // from dismiss is caught and logged instead of propagating.
            if (getWindow() != null && getWindow().getDecorView().getParent() != null) {
                dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
    
    public void setBackKeyCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }
    
    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }
    
    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public void setMessage(String message) {
        this.message = message;
    }
    
    @Override
    public void onClick(View v) {
        // Rapid repeat taps, as judged by AppUtils.isDoubleClick, are dropped before either button
        // is handled.
        if (AppUtils.isDoubleClick(v)) {
            return;
        }
        if (binding.cancelButton.equals(v)) {
            // The dialog is closed before the listener is called, and the listener receives this
            // dialog as its argument.
            dismissSafely();
            if (cancelListener != null) {
                cancelListener.onClick(this);
            }
        } else if (binding.confirmButton.equals(v)) {
            dismissSafely();
            if (confirmListener != null) {
                confirmListener.onClick(this);
            }
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    
        binding = DialogPromptBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleView.setText(title);
        binding.titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        binding.messageView.setText(message);
        // A textSize of 0 or less keeps the layout's own size. Positive values go to
        // TextView.setTextSize, which reads them as sp.
        if (textSize > 0) {
            binding.messageView.setTextSize(textSize);
        }
        // An empty cancelText leaves the button as the layout defines it. Any other value either
        // hides the button or shows it with that label.
        if(!TextUtils.isEmpty(cancelText)) {
            if(TextUtils.equals(cancelText, NOT_DISPLAY_FLAG)) {
                binding.cancelButton.setVisibility(View.GONE);
            } else {
                binding.cancelButton.setVisibility(View.VISIBLE);
                binding.cancelButton.setText(cancelText);
            }
        }
        if(!TextUtils.isEmpty(confirmText)) {
            binding.confirmButton.setText(confirmText);
        }
        binding.cancelButton.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With cancelable false, or for any other key, false is returned without calling the base
        // class, so this dialog does not handle the key.
        if(keyCode == KeyEvent.KEYCODE_BACK && cancelable) {
            dismissSafely();
            return true;
        }
        return false;
    }
    
    public interface ButtonListener {
        void onClick(Dialog dialog);
    }
    
    public void setCancelClickListener(ButtonListener listener) {
        this.cancelListener = listener;
    }
    
    public void setConfirmClickListener(ButtonListener listener) {
        this.confirmListener = listener;
    }
}
