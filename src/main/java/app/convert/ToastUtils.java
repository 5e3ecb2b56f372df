/*
 * Shows a short toast inflated from custom_normal_toast instead of the system style; showShort is
 * the same call.
 */
package app.convert;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talvofen.imewear.R;

/** Short toasts in the app's own dark rounded style (layout custom_normal_toast). */
public abstract class ToastUtils {

    public static void showToast(Context context, String text) {
        // Inflated with no parent, because the toast becomes the owner of the view.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_normal_toast, null);
        ((TextView) view.findViewById(R.id.custom_normal_toast_content)).setText(text);
        // Built on the application context, so the toast does not keep a reference to the context
        // the caller passed in.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    public static void showShort(Context context, String text) {
        showToast(context, text);
    }
}
