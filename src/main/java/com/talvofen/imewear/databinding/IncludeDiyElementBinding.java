package com.talvofen.imewear.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for an included element. There is no inflate, so the caller passes a view already in the
 * hierarchy.
 */
public final class IncludeDiyElementBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout firstLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final ConstraintLayout secondLayout;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final ConstraintLayout thirdLayout;

    @NonNull
    public final TextView fifthText;

    /**
     * The constructor does not check whether rootView and secondLayout match; bind passes the same
     * object for both.
     */
    public IncludeDiyElementBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout firstLayout, @NonNull TextView firstText,
            @NonNull ConstraintLayout secondLayout, @NonNull ImageView firstIcon,
            @NonNull TextView secondText, @NonNull ImageView secondIcon,
            @NonNull TextView thirdText, @NonNull TextView fourthText,
            @NonNull ConstraintLayout thirdLayout, @NonNull TextView fifthText) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.firstText = firstText;
        this.secondLayout = secondLayout;
        this.firstIcon = firstIcon;
        this.secondText = secondText;
        this.secondIcon = secondIcon;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.thirdLayout = thirdLayout;
        this.fifthText = fifthText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeDiyElementBinding bind(@NonNull View rootView) {
        // Lookups run in field order and stop at the first null. id then names that view in the
        // message.
        int id;
        missingId: {
            id = 2131296381;
            ConstraintLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = 2131296385;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            // secondLayout is the root itself, not found by ID, so it can never be missing or
            // abort the bind. The cast throws ClassCastException if the root is not a
            // ConstraintLayout.
            ConstraintLayout secondLayout = (ConstraintLayout) rootView;

            // Lookups resume here; every view from this one on is searched beneath the root.
            id = 2131297204;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingId;
            }

            id = 2131297205;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = 2131297208;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingId;
            }

            id = 2131297209;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = 2131297397;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = 2131297415;
            ConstraintLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdLayout == null) {
                break missingId;
            }

            id = 2131297418;
            TextView fifthText = ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingId;
            }

            // The root is passed twice, so rootView and secondLayout refer to the same view, and
            // changes through either affect both.
            return new IncludeDiyElementBinding(secondLayout, firstLayout, firstText,
                    secondLayout, firstIcon, secondText, secondIcon, thirdText, fourthText,
                    thirdLayout, fifthText);
        }
        // Resolves the failed ID to its resource name; an unknown ID throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
