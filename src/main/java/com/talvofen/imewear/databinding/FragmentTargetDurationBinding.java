/*
 * Binds the fragment_target_duration layout: inflate inflates it, optionally adds the root to a
 * parent, then calls bind. bind fetches a button, a LoopView and a title TextView by ID and wraps
 * them, with the FrameLayout root, in an immutable binding. A missing child ends bind with a
 * NullPointerException naming the first absent resource.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.imewear.R;
import com.talvofen.view.looview.LoopView;

public final class FragmentTargetDurationBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final LoopView loopView;

    @NonNull
    public final TextView titleText;

    public FragmentTargetDurationBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatButton button, @NonNull LoopView loopView,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.button = button;
        this.loopView = loopView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTargetDurationBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back detached, and its own layout_* attributes are not applied, because
        // there is no parent to build parameters from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTargetDurationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_target_duration, parent, false);
        if (attachToParent) {
            // Attaching happens after inflation and before bind, so a failed bind leaves the root
            // already added to parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTargetDurationBinding bind(@NonNull View rootView) {
        // id holds the ID of the most recent lookup; if the button (2131296417) is found but the
        // LoopView (2131296957) is not, the break leaves id at 2131296957 and the message reports
        // that name.
        int id;
        missingId: {
            id = 2131296417;
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = 2131296957;
            LoopView loopView = ViewBindings.findChildViewById(rootView, id);
            if (loopView == null) {
                break missingId;
            }

            id = 2131297715;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new FragmentTargetDurationBinding((FrameLayout) rootView, button, loopView,
                    titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
