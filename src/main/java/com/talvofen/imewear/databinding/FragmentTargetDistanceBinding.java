/*
 * Binds the fragment_target_distance layout to a FrameLayout root plus a button, a LoopView and a
 * title text. inflate creates the tree and delegates to bind. bind looks up the three children in
 * a fixed order, and the first one it cannot find stops it with a NullPointerException carrying
 * that ID's resource name.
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

public final class FragmentTargetDistanceBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final LoopView loopView;

    @NonNull
    public final TextView titleText;

    public FragmentTargetDistanceBinding(@NonNull FrameLayout rootView,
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
    public static FragmentTargetDistanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTargetDistanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from adding the view itself, so the method gets the new
        // root back rather than the parent; layout parameters still come from parent when one is
        // given.
        View root = inflater.inflate(R.layout.fragment_target_distance, parent, false);
        // Callers that attach must supply a parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTargetDistanceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // bind here and in the consumption and duration bindings looks up the same three child
            // IDs; only the layout that each inflate uses differs.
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

            return new FragmentTargetDistanceBinding((FrameLayout) rootView, button, loopView,
                    titleText);
        }
        // Converts the ID of the failed lookup into its full resource name for the message; it is
        // reached only by a break, because the block returns when every view is found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
