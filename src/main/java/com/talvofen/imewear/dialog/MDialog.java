/*
 * An alert anchored to the bottom of the screen, with a title, a content view supplied by the
 * caller and one button. Callers set the title, button text and custom view before the first show,
 * either directly or through Builder. onCreate then inflates AlertDialogBinding, sizes the window
 * to the shorter screen side, moves the custom view into the frame layout and wires up the button.
 * Pressing the button dismisses the dialog and detaches the custom view, so the same view can be
 * placed elsewhere later.
 */
package com.talvofen.imewear.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.talvofen.imewear.R;
import com.talvofen.imewear.databinding.AlertDialogBinding;

/**
 * 运行程序弹框，适用任意内容的弹框可自定义布局
 */
public class MDialog extends Dialog {
    public View contentView;
    public String title;
    public String buttonText;
    public Activity activity;
    public AlertDialogBinding binding;
    
    public MDialog(Activity activity) {
        super(activity, R.style.TransparentDialog);
        this.activity = activity;
    }

    /**
     * Detaching contentView after dismiss frees it from this frame. Another parent or another
     * MDialog can then add it without an addView failure for a child that already has a parent.
     */
    public final void onButtonClick(View view){
        dismiss();
        binding.frameLayout.removeView(contentView);
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setConfirmClickListener(ClickListener listener) {
    }
    
    public void setCustomView(View view) {
        this.contentView = view;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        binding = AlertDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION); //设置透明导航栏
        
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int w = point.x;
        int h = point.y;
        
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        // The width is the shorter display side. For a 1080x2340 screen it is 1080 in either
        // orientation, so the sheet never stretches across a landscape screen.
        lp.width = Math.min(w, h);
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);
        // A view can have only one parent, so it is first pulled out of whatever layout still
        // holds it before it is added to the frame.
        ViewGroup viewGroup = contentView != null ? (ViewGroup) contentView.getParent() : null;
        if (viewGroup != null) viewGroup.removeView(contentView);
        if(contentView != null) binding.frameLayout.addView(contentView);
        binding.textView.setText(title);
        // A null or empty buttonText falls back to the confirm string resource.
        if(!TextUtils.isEmpty(buttonText))
        binding.button.setText(buttonText);
        else
        binding.button.setText(activity.getString(R.string.confirm));
    
        binding.button.setOnClickListener(v -> onButtonClick(v));
        
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back dismisses the dialog here, and the key is then still passed on to the base Dialog.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface ClickListener {
    }
    
    public static class Builder {
        public View contentView;
        public String title;
        public String buttonText;
        
        public Activity activity;
        
        public Builder(Activity activity) {
            super();
            this.activity = activity;
        }
        
        /**
         * Each call builds a new MDialog from the builder's current fields. Nothing is shown until
         * show is called on it.
         */
        public final MDialog create() {
            MDialog customDialog;
            customDialog = new MDialog(activity);
            customDialog.setCustomView(contentView);
            customDialog.setTitle(title);
            customDialog.setButtonText(buttonText);
            customDialog.setConfirmClickListener(null);
            return customDialog;
        }
        
        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }
        
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
        
        public Builder setContentView2(View v) {
            contentView = v;
            return this;
        }
        
        /**
         * Shortcut for create followed by show. Every call produces and displays a separate
         * dialog.
         */
        public MDialog show() {
            MDialog MDialog = create();
            MDialog.show();
            
            return MDialog;
        }
    }
}
