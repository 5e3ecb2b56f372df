/*
 * Binds the fragment_target_consumption layout: inflate creates the view tree and passes its root
 * to bind. bind finds a button, a LoopView and a title TextView by resource ID, in that order. The
 * first absent ID aborts the bind with a NullPointerException naming that resource. Otherwise the
 * root, cast to FrameLayout, and the three children are stored in final fields.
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

public final class FragmentTargetConsumptionBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final LoopView loopView;

    @NonNull
    public final TextView titleText;

    public FragmentTargetConsumptionBinding(@NonNull FrameLayout rootView,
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
    public static FragmentTargetConsumptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTargetConsumptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the inflated root itself; the parent only
        // supplies layout parameters, and the addView below does the attaching.
        View root = inflater.inflate(R.layout.fragment_target_consumption, parent, false);
        // Requires a non-null parent when true, because addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTargetConsumptionBinding bind(@NonNull View rootView) {
        int id;
        // A null result from any lookup breaks out of this block and leaves id set to the value
        // that was searched; the code after the block turns it into a name.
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

            // Runs only after all three views were found; a root that is not a FrameLayout fails
            // the cast here with ClassCastException.
            return new FragmentTargetConsumptionBinding((FrameLayout) rootView, button, loopView,
                    titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
