/*
 * A centred dialog for editing a nickname, with cancel and confirm buttons. The caller sets the
 * title, the initial nickname and the NicknameListener before the first show. onCreate fills the
 * input and blocks emoji, and on every text change it works out a new length cap from the number
 * of multi-byte characters. Confirm closes the dialog and passes the current input text to the
 * listener, while cancel and back only close it.
 */
package com.talvofen.imewear.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import app.util.AppUtils;

import com.talvofen.imewear.R;
import com.talvofen.imewear.databinding.DialogSetNicknameBinding;
import com.talvofen.util.EmojiExcludeFilter;

public class SetNicknameDialog extends Dialog {
    public NicknameListener listener;
    public String title = "";
    public String initialNickname;
    public DialogSetNicknameBinding binding;
    public Context context;

    public SetNicknameDialog(Context context) {
        super(context, R.style.TransparentDialog);
        this.context = context;
    }
    
    /**
     * 安全关闭弹框：仅在窗口仍附着时关闭，并捕获IllegalArgumentException
     */
    public final void dismissSafely() {
        try {
            if (getWindow() != null && getWindow().getDecorView().getParent() != null) {
                dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


    /**
     * The current character cap for the input, worked out again on each edit. It stays 24 until
     * the user first changes the text, because the watcher is added after the initial setText.
     */
    public int maxLength = 24;

    /**
     * 计算字符串中编码后多于一个字节的字符个数
     */
    public int countWideChars(String s){
        // Counts chars whose getBytes() encoding takes more than one byte in the platform default
        // charset, which is UTF-8 on Android. For example, "ab中文" gives 2, since each Chinese
        // character needs three bytes. A null or empty string gives 0.
        StringBuilder sb = new StringBuilder();
        if(!TextUtils.isEmpty(s)) {
            for (int i = 0; i < s.length(); i++) {
                if(String.valueOf(s.charAt(i)).getBytes().length > 1) {
                    sb.append(s.charAt(i));
                }
            }
        }
        return sb.length();
    }

    public final void onFocusChanged(View view, boolean hasFocus){
        if (!hasFocus) {
            // Losing focus hides the soft keyboard for the input's window.
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    
    public final void onCancelClick(View view){
        if (AppUtils.isDoubleClick(view)) return;
        dismissSafely();
    }

    public final void onConfirmClick(View view){
        if (AppUtils.isDoubleClick(view)) return;
        dismissSafely();
        // The listener receives the raw input text, which may be empty, because no trimming or
        // checking happens here.
        if (listener != null) {
            listener.onConfirm(this, binding.nicknameInput.getText()
                    .toString());
        }
    }
    
    public void setTitle(String title) {
        this.title = title;
    }

    
    public void setInitialNickname(String nickname) {
        this.initialNickname = nickname;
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
    
        binding = DialogSetNicknameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleView.setText(title);
        binding.nicknameInput.setText(initialNickname);
        binding.nicknameInput.requestFocus();
        // This is the first filter set. onTextChanged later replaces the whole array, so it adds
        // EmojiExcludeFilter again next to the length limit.
        binding.nicknameInput.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        binding.nicknameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = binding.nicknameInput.getText().toString();
                // For example, three wide characters give 24 - 6 = 18 characters allowed, and nine
                // give 6, which is raised to the floor of 8.
                int wl = countWideChars(content);
                
                // 每个宽字符占两个长度单位，最少允许8个
                maxLength = 24 - wl * 2;
                if(maxLength < 8) {
                    maxLength = 8;
                }
                binding.nicknameInput.setFilters(new InputFilter[]{new EmojiExcludeFilter(), new InputFilter.LengthFilter(maxLength)});
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                // Cuts any text past the cap, such as when wide characters have just lowered
                // maxLength below the current length. At exactly maxLength the delete covers an
                // empty range and changes nothing.
                if (s.length() >= maxLength) {
                    s.delete(maxLength, s.length());
                }
            }
        });
        binding.nicknameInput.setOnFocusChangeListener(
                (view, hasFocus) -> onFocusChanged(view, hasFocus));
        binding.cancelButton.setOnClickListener(
                view -> onCancelClick(view));
        binding.confirmButton.setOnClickListener(
                view -> onConfirmClick(view));

        setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and closes the dialog without calling the listener. Every other key
        // returns false and is not handled here.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            dismissSafely();
            return true;
        }
        return false;
    }
    
    public interface NicknameListener {
        void onConfirm(Dialog dialog, String nickname);
    }
    
    
    public void setConfirmClickListener(NicknameListener listener) {
        this.listener = listener;
    }
}
