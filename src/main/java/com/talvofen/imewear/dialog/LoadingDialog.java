/*
 * A progress dialog that back presses cannot close and that closes itself after a timeout. show
 * starts a countdown on the handler, and dismiss cancels it. If the countdown fires first, the
 * dialog is dismissed and the MeasureCallback listener is told through onFinish.
 */
package com.talvofen.imewear.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.talvofen.imewear.R;
import com.talvofen.imewear.databinding.DialogLoadingBinding;

import callback.MeasureCallback;

public class LoadingDialog extends Dialog {
    public String message = "";
    public DialogLoadingBinding binding;
    public Handler handler = new Handler();
    public MeasureCallback listener;
    /**
     * The constructor overwrites this default. The delay is timeoutSeconds * 1000 ms, so 15 gives
     * 15000 ms.
     */
    public int timeoutSeconds = 15;
    
    public LoadingDialog(Activity activity, int timeoutSecond) {
        super(activity, R.style.LightProgressDialog);
        this.timeoutSeconds = timeoutSecond;
    }
    
    
    public void setListener(MeasureCallback listener) {
        this.listener = listener;
    }
    
    public void setMessage(String message) {
        this.message = message;
    }
    
    @Override
    public void dismiss() {
        super.dismiss();
        // Removing the pending task here means a dialog that closed early does not fire onFinish
        // later.
        handler.removeCallbacks(timeoutTask);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    
        binding = DialogLoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if(!TextUtils.isEmpty(message)) {
            binding.textView.setText(message);
        }
        setCanceledOnTouchOutside(false);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the base Dialog never gets it to cancel the
            // loading dialog.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void show() {
        super.show();
        // Clearing any pending task first stops a repeated show from stacking two timers, so the
        // latest call restarts the full countdown.
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, timeoutSeconds * 1000);
    }
    
    public Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
            if(listener != null) {
                listener.onFinish();
            }
        }
    };
}
