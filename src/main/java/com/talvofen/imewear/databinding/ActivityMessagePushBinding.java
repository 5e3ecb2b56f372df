/*
 * Holds typed references to the notification switch screen's views: the overall switch and its
 * text, the call row and its switch, the app list and the save button. bind finds and checks all
 * six required children before calling the private constructor, which only stores them. Both
 * inflate overloads end in bind. The first lookup that returns null ends the labeled block with id
 * still naming that view, and a NullPointerException carrying its resource name is thrown instead
 * of returning a partial binding.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvofen.imewear.R;

/**
 * Views of the notification switch screen: master switch, call switch, app list and save.
 */
public final class ActivityMessagePushBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final CheckBox allSwitch;
    @NonNull
    public final TextView allSwitchText;
    /**
     * callLayout is a ConstraintLayout of its own, separate from rootView, and it has the id
     * message_push_call_rl.
     */
    @NonNull
    public final ConstraintLayout callLayout;
    @NonNull
    public final CheckBox callSwitch;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatButton saveButton;

    /**
     * Only bind calls this, after every argument has passed its null check.
     */
    private ActivityMessagePushBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox allSwitch, @NonNull TextView allSwitchText, @NonNull ConstraintLayout callLayout, @NonNull CheckBox callSwitch, @NonNull RecyclerView recyclerView, @NonNull AppCompatButton saveButton) {
        this.rootView = rootView;
        this.allSwitch = allSwitch;
        this.allSwitchText = allSwitchText;
        this.callLayout = callLayout;
        this.callSwitch = callSwitch;
        this.recyclerView = recyclerView;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMessagePushBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the same as inflating with a null parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMessagePushBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams for the root's layout attributes. Inflating with
        // false keeps the returned view the layout root that bind needs.
        View root = inflater.inflate(R.layout.activity_message_push, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMessagePushBinding bind(@NonNull View rootView) {
        // This is assigned before each lookup, so after a break it still holds the id that failed.
        int id;
        missingId: {
            // findChildViewById searches the descendants of rootView, not rootView itself. The
            // field allSwitch is tied to R.id.all_day_cb.
            id = R.id.all_day_cb;
            CheckBox allSwitch = ViewBindings.findChildViewById(rootView, id);
            if (allSwitch == null) {
                break missingId;
            }
            id = R.id.all_day_fun_name_tv;
            TextView allSwitchText = ViewBindings.findChildViewById(rootView, id);
            if (allSwitchText == null) {
                break missingId;
            }
            // For example, if message_push_call_rl is absent, the first two lookups succeed and
            // this one breaks with id equal to R.id.message_push_call_rl.
            id = R.id.message_push_call_rl;
            ConstraintLayout callLayout = ViewBindings.findChildViewById(rootView, id);
            if (callLayout == null) {
                break missingId;
            }
            id = R.id.message_push_call_cb;
            CheckBox callSwitch = ViewBindings.findChildViewById(rootView, id);
            if (callSwitch == null) {
                break missingId;
            }
            id = R.id.rv_message_push_list;
            // The list must be a RecyclerView; this binding gives only the view, and anything it
            // shows comes from elsewhere.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.btn_confirm;
            AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            // This runs only when all six lookups have found a view. rootView must also be a
            // ConstraintLayout, or the cast throws ClassCastException.
            return new ActivityMessagePushBinding((ConstraintLayout) rootView, allSwitch, allSwitchText, callLayout, callSwitch, recyclerView, saveButton);
        }
        // getResourceName gives the full name in package:type/entry form, so in the example above
        // the message ends in id/message_push_call_rl. The lookups after it never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
