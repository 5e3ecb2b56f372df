/*
 * Holds typed references to the about screen's root ConstraintLayout and five required child
 * views: an icon, three texts and a title bar. inflate builds the layout and hands its root to
 * bind. bind looks up each child by ID and either returns a filled binding or throws as soon as
 * one is absent. Every field is final and set once by the constructor.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.imewear.R;
import com.talvofen.view.TitleView2;

public final class ActivityAboutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView versionText;
    @NonNull
    public final TextView descText;
    @NonNull
    public final TitleView2 titleView;
    public ActivityAboutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView iconView, @NonNull TextView nameText,
            @NonNull TextView versionText, @NonNull TextView descText,
            @NonNull TitleView2 titleView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.nameText = nameText;
        this.versionText = versionText;
        this.descText = descText;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout parameters are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself; when attachToParent is true it is added
        // below, so parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so breaking out of this block on the first null leaves id
        // naming the view that was missing.
        missingId: {
            id = 2131296352;
            // ViewBindings.findChildViewById searches only the root's descendants, not the root
            // itself.
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = 2131296353;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = 2131297500;
            TextView versionText = ViewBindings.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }

            id = 2131297570;
            TextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = 2131297702;
            TitleView2 titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The cast assumes the view passed in is a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new ActivityAboutBinding((ConstraintLayout) rootView, iconView, nameText,
                    versionText, descText, titleView);
        }
        // Runs only after a break; getResourceName gives the full package:type/entry name of that
        // ID for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
