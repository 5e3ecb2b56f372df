/*
 * Wraps an included element layout: bind takes an inflated ConstraintLayout root and finds nine
 * child views by resource ID. These form a top and a bottom group, each with a container, an icon,
 * a value text and a week text, plus a time text, and the root itself serves as elementLayout. The
 * lookups run in a fixed order, and the first null aborts with a NullPointerException naming that
 * ID. There is no inflate method, so the tree must be created before bind is called.
 */
package com.talvofen.imewear.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeDiyElementBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final TextView bottomWeekText;

    @NonNull
    public final ConstraintLayout elementLayout;

    @NonNull
    public final ImageView bottomIcon;

    @NonNull
    public final TextView bottomValueText;

    @NonNull
    public final ImageView topIcon;

    @NonNull
    public final TextView topValueText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final TextView topWeekText;

    /**
     * The constructor does not check whether rootView and elementLayout match; bind passes the same
     * object for both.
     */
    public IncludeDiyElementBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottomLayout, @NonNull TextView bottomWeekText,
            @NonNull ConstraintLayout elementLayout, @NonNull ImageView bottomIcon,
            @NonNull TextView bottomValueText, @NonNull ImageView topIcon,
            @NonNull TextView topValueText, @NonNull TextView timeText,
            @NonNull ConstraintLayout topLayout, @NonNull TextView topWeekText) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.bottomWeekText = bottomWeekText;
        this.elementLayout = elementLayout;
        this.bottomIcon = bottomIcon;
        this.bottomValueText = bottomValueText;
        this.topIcon = topIcon;
        this.topValueText = topValueText;
        this.timeText = timeText;
        this.topLayout = topLayout;
        this.topWeekText = topWeekText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * bottomLayout and bottomWeekText are checked before the root is cast, so if either is absent
     * the missing-view error is thrown even when the root is not a ConstraintLayout.
     */
    @NonNull
    public static IncludeDiyElementBinding bind(@NonNull View rootView) {
        // Tracks the ID of the current lookup; the cast step does not update it, so it never
        // refers to the root.
        int id;
        missingId: {
            // If bottomLayout (2131296381) and bottomWeekText (2131296385) are found but the
            // lookup for 2131297204 returns null, the break leaves id at 2131297204 and the thrown
            // message carries that name.
            id = 2131296381;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = 2131296385;
            TextView bottomWeekText = ViewBindings.findChildViewById(rootView, id);
            if (bottomWeekText == null) {
                break missingId;
            }

            // elementLayout is the root itself, not found by ID, so it can never be missing or
            // abort the bind. The cast throws ClassCastException if the root is not a
            // ConstraintLayout.
            ConstraintLayout elementLayout = (ConstraintLayout) rootView;

            id = 2131297204;
            ImageView bottomIcon = ViewBindings.findChildViewById(rootView, id);
            if (bottomIcon == null) {
                break missingId;
            }

            id = 2131297205;
            TextView bottomValueText = ViewBindings.findChildViewById(rootView, id);
            if (bottomValueText == null) {
                break missingId;
            }

            id = 2131297208;
            ImageView topIcon = ViewBindings.findChildViewById(rootView, id);
            if (topIcon == null) {
                break missingId;
            }

            id = 2131297209;
            TextView topValueText = ViewBindings.findChildViewById(rootView, id);
            if (topValueText == null) {
                break missingId;
            }

            // timeText belongs to neither group but is looked up between the top icon and value
            // and the topLayout lookup, so it is checked before topLayout and topWeekText.
            id = 2131297397;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = 2131297415;
            ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = 2131297418;
            TextView topWeekText = ViewBindings.findChildViewById(rootView, id);
            if (topWeekText == null) {
                break missingId;
            }

            // The root is passed twice, so rootView and elementLayout refer to the same view, and
            // changes through either affect both.
            return new IncludeDiyElementBinding(elementLayout, bottomLayout, bottomWeekText,
                    elementLayout, bottomIcon, bottomValueText, topIcon, topValueText, timeText,
                    topLayout, topWeekText);
        }
        // Builds the message from the last attempted ID, so of the nine lookups the first one in
        // order that returned null is the one reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
