/*
 * A bottom sheet that offers a choice between two buttons around a view supplied by the caller.
 * Texts, the custom view and the ChoiceListeners are set before the first show, usually through
 * Builder, and onCreate puts them into the inflated SelectorDialogBinding. The first button and
 * the back key act as cancel, and the second button acts as confirm. Each handled press dismisses
 * the dialog, removes the custom view from the frame so it can be reused, and calls the matching
 * listener with the dialog.
 */
package com.talvofen.imewear.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.util.AppUtils;

import com.talvofen.imewear.R;
import com.talvofen.imewear.databinding.SelectorDialogBinding;

/**
 * 选择框，适用：任意内容的选择
 */
public class SelectorDialog extends Dialog implements View.OnClickListener {
    public View customView;
    public String title = "";
    public String cancelText = "";
    public String confirmText = "";
    public ChoiceListener cancelListener;
    public ChoiceListener confirmListener;
    public final Activity activity;
    public SelectorDialogBinding binding;

    public SelectorDialog(Activity context) {
        super(context, R.style.TransparentDialog);
        this.activity = context;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
        // A null or empty label falls back to the cancel string resource. Because create always
        // calls this setter, the dialog gets a usable text even when the builder left it unset.
        if (TextUtils.isEmpty(cancelText)) {
            this.cancelText = activity.getString(R.string.cancel);
        }
    }
    
    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        if (TextUtils.isEmpty(confirmText)) {
            this.confirmText = activity.getString(R.string.confirm);
        }
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public void setCustomView(View view) {
        // On a new dialog customView is null, so this step is skipped. Replacing an existing view
        // removes it through binding, which exists only once onCreate has run.
        if(this.customView != null) {
            binding.frameLayout.removeView(customView);
        }
        this.customView = view;
    }
    
    @Override
    public void onClick(View v) {
        if (binding.firstButton.equals(v)) {
            // A tap that AppUtils.isDoubleClick judges a repeat returns at once, leaving the
            // dialog and its custom view untouched.
            if (AppUtils.isDoubleClick(v)) {
                return;
            }
            dismiss();
            if (cancelListener != null) {
                cancelListener.onChoice(this);
            }
        } else if (binding.secondButton.equals(v)) {
            if (AppUtils.isDoubleClick(v)) {
                return;
            }
            dismiss();
            if (confirmListener != null) {
                confirmListener.onChoice(this);
            }
        }
        // Runs after either button's listener and detaches the custom view, so it can be given to
        // another parent later.
        binding.frameLayout.removeView(customView);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION); //设置透明导航栏
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // The width is the smaller of the display's width and height, for example 720 on a
        // 720x1280 display, so the sheet keeps its portrait width in landscape.
        int w = activity.getWindowManager().getDefaultDisplay().getWidth();
        int h = activity.getWindowManager().getDefaultDisplay().getHeight();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.width = Math.min(w, h);
        getWindow().setAttributes(lp);

        binding = SelectorDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Without a custom view the frame stays empty, and only the title and the buttons show.
        if(customView != null) {
            binding.frameLayout.addView(customView);
        }
        binding.textView.setText(title);
        binding.firstButton.setText(cancelText);
        binding.secondButton.setText(confirmText);
        binding.firstButton.setOnClickListener(this);
        binding.secondButton.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back acts like the first button but skips the repeat-tap check. The key is then still
        // passed on to the base Dialog.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            binding.frameLayout.removeView(customView);
            if(cancelListener != null) {
                cancelListener.onChoice(this);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    
    public void setCancelClickListener(ChoiceListener listener) {
        this.cancelListener = listener;
    }
    
    public void setConfirmClickListener(ChoiceListener listener) {
        this.confirmListener = listener;
    }
    
    public interface ChoiceListener {
        void onChoice(Dialog dialog);
    }
    
    public static class Builder {
        public View customView;
        public String cancelText;
        public String confirmText;
        public Activity activity;
        
        public ChoiceListener confirmListener;
        public ChoiceListener cancelListener;
        public Builder(Activity context) {
            super();
            this.activity = context;
        }
        
        /**
         * Builds a new SelectorDialog from the builder's current fields without showing it. Unset
         * texts become the cancel and confirm strings through the dialog's setters.
         */
        public SelectorDialog create() {
            SelectorDialog customDialog;
            customDialog = new SelectorDialog(activity);
            customDialog.setCustomView(customView);
            customDialog.setCancelText(cancelText);
            customDialog.setConfirmText(confirmText);
            customDialog.setConfirmClickListener(confirmListener);
            customDialog.setCancelClickListener(cancelListener);
            return customDialog;
        }
        
        /**
         * Sets the listener for the first button and for the back key.
         */
        public Builder setCancelListener(ChoiceListener confirmButtonListener) {
            this.cancelListener = confirmButtonListener;
            return this;
        }
        
        public Builder setConfirmListener(ChoiceListener confirmButtonListener) {
            this.confirmListener = confirmButtonListener;
            return this;
        }
        
        public Builder setCustomView(View contentView) {
            customView = contentView;
            return this;
        }
    }
}
