/*
 * Shows one image full-screen in a dialog. Callers set imageUrl or placeholderResId before the
 * first show. onCreate stretches the window over the screen and loads the picture with Glide.
 * Tapping the image or pressing back dismisses the dialog. Values set after onCreate has run are
 * not read again by the same dialog.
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

import com.bumptech.glide.Glide;
import com.talvofen.imewear.MyApplication;
import com.talvofen.imewear.databinding.ImageViewPromptBinding;

/**
 * 图片查看，点击图片即可退出弹框
 */
public class ImageViewDialog extends Dialog implements View.OnClickListener {
    public String imageUrl = "";
    /**
     * Drawable resource that is loaded instead of a URL. It is read only when imageUrl is null or
     * empty.
     */
    public int placeholderResId;
    public ImageViewPromptBinding binding;
    
    public ImageViewDialog(Context context) {
        super(context, 2131952774);
    }
    
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    
    @Override
    public void onClick(View v) {
        // Only a tap on the image itself closes the dialog, because onCreate turns off closing on
        // an outside touch.
        if(binding.imageView.equals(v)) {
            dismiss();
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    
        binding = ImageViewPromptBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // TextUtils.isEmpty treats null and the empty string alike, so a null URL falls back to
        // the placeholder resource.
        if(TextUtils.isEmpty(imageUrl)) {
            Glide.with(MyApplication.Companion.getMContext())
                    .load(placeholderResId)
                    .into(binding.imageView);
        } else {
            Glide.with(MyApplication.Companion.getMContext())
                    .load(imageUrl).into(binding.imageView);
        }
        binding.imageView.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back dismisses the dialog here, and the key is then still passed on to the base Dialog.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }
    
    public interface ConfirmListener {
    }
    
    
    public void setConfirmClickListener(ConfirmListener listener) {
    }
}
