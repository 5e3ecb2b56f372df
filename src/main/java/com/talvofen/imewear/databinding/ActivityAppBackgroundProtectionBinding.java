/*
 * View binding for the app background protection screen layout. bind looks up the four child views
 * by id and throws if any is missing. The two inflate overloads build the layout first and then
 * bind it.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvofen.imewear.R;

/**
 * Views of the keep-alive guide screen: brand row and the guide page.
 */
public final class ActivityAppBackgroundProtectionBinding implements ViewBinding {
    /**
     * The inflated layout's root; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout layoutSelectBrand;
    @NonNull
    public final TextView tvPhoneBrand;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final WebView webView;

    private ActivityAppBackgroundProtectionBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutSelectBrand, @NonNull TextView tvPhoneBrand, @NonNull ProgressBar progressBar, @NonNull WebView webView) {
        this.rootView = rootView;
        this.layoutSelectBrand = layoutSelectBrand;
        this.tvPhoneBrand = tvPhoneBrand;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAppBackgroundProtectionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters are not resolved against a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAppBackgroundProtectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // It inflates without attaching, so the parent's layout parameters are used, and then adds
        // the root itself. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_app_background_protection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAppBackgroundProtectionBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out with id still holding the id it was looking
        // for, so the error below names the view that is missing.
        missingId: {
            id = R.id.brands_cl;
            ConstraintLayout layoutSelectBrand = ViewBindings.findChildViewById(rootView, id);
            if (layoutSelectBrand == null) {
                break missingId;
            }
            id = R.id.mobile_phone_brand;
            TextView tvPhoneBrand = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneBrand == null) {
                break missingId;
            }
            id = R.id.web_view_progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new ActivityAppBackgroundProtectionBinding((ConstraintLayout) rootView, layoutSelectBrand, tvPhoneBrand, progressBar, webView);
        }
        // Turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
