/*
 * Binds the alarm list screen: a root ConstraintLayout holding a RecyclerView and a TitleView2
 * title bar. inflate creates the layout and passes it to bind. bind finds both children by ID and
 * throws with the missing view's resource name if either is absent.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.imewear.R;
import com.talvofen.view.TitleView2;

public final class ActivityAlarmBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TitleView2 titleBar;
    public ActivityAlarmBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull TitleView2 titleBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is attached below, never by the inflater, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_alarm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAlarmBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID being looked up, so a break leaves it naming the missing view;
        // the recycler is checked before the title bar.
        missingId: {
            id = 2131296335;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Same title ID as the about and add-alarm bindings use for their title views.
            id = 2131297702;
            TitleView2 titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast requires the root passed in to be a ConstraintLayout, or it throws
            // ClassCastException.
            return new ActivityAlarmBinding((ConstraintLayout) rootView, recyclerView, titleBar);
        }
        // The exception message ends with the full resource name of whichever ID was last tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
