package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talvofen.imewear.R;

/**
 * Shows the app's toasts (layout custom_normal_toast) from the application context given to init.
 */
public class AppHelper {
    private static final AppHelper instance = new AppHelper();
    private Context context;

    public static AppHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void showToast(String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.custom_normal_toast, null);
        ((TextView) view.findViewById(R.id.custom_normal_toast_content)).setText(msg);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Tells the user a state the action depends on (e.g. "watch not connected").
     */
    public void log(String msg) {
        showToast(msg);
    }
}
