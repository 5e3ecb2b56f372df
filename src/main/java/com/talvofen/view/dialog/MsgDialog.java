package com.talvofen.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.talvofen.view.R;

/**
 * A plain message box (layout sport_end_msg_dialog); a tap outside closes it.
 */
public class MsgDialog extends Dialog {
    public MsgDialog(Context context) {
        super(context, R.style.TransparentDialog);
        setContentView(R.layout.sport_end_msg_dialog);
        setCanceledOnTouchOutside(true);
    }

    public void setMessage(String message) {
        ((TextView) findViewById(R.id.tv_content)).setText(message);
    }
}
