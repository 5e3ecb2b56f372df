/*
 * Holds typed references to every required view of the add-alarm screen. These are a save button,
 * repeat, sound, time and label rows with their texts and icons, an enable check box, hint text, a
 * title bar and seven weekday check boxes. bind looks each one up under the root by ID and builds
 * the binding only when all twenty are present; otherwise it throws, naming the first absent view.
 * inflate creates the layout and passes its root to bind, so both ways in apply the same check.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.imewear.R;
import com.talvofen.view.TitleView2;

public final class ActivityAddAlarmBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatButton saveButton;
    @NonNull
    public final ConstraintLayout repeatLayout;
    @NonNull
    public final LinearLayoutCompat daysLayout;
    @NonNull
    public final CheckBox enableCheck;
    @NonNull
    public final ConstraintLayout soundLayout;
    @NonNull
    public final ImageView soundIcon;
    @NonNull
    public final ConstraintLayout timeLayout;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final ConstraintLayout labelLayout;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TitleView2 titleView;
    /**
     * The seven day boxes are stored Monday first and Sunday last, the same order in which the
     * constructor takes them and bind finds them.
     */
    @NonNull
    public final CheckBox mondayCheck;
    @NonNull
    public final CheckBox tuesdayCheck;
    @NonNull
    public final CheckBox wednesdayCheck;
    @NonNull
    public final CheckBox thursdayCheck;
    @NonNull
    public final CheckBox fridayCheck;
    @NonNull
    public final CheckBox saturdayCheck;
    @NonNull
    public final CheckBox sundayCheck;
    /**
     * Arguments must follow the field order exactly; swapping two of the same type, such as two
     * CheckBoxes or two ConstraintLayouts, still compiles but binds the wrong views.
     */
    public ActivityAddAlarmBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton saveButton, @NonNull ConstraintLayout repeatLayout,
            @NonNull LinearLayoutCompat daysLayout, @NonNull CheckBox enableCheck,
            @NonNull ConstraintLayout soundLayout, @NonNull ImageView soundIcon,
            @NonNull ConstraintLayout timeLayout, @NonNull TextView timeText,
            @NonNull ImageView arrowIcon, @NonNull ConstraintLayout labelLayout,
            @NonNull TextView labelText, @NonNull TextView hintText,
            @NonNull TitleView2 titleView, @NonNull CheckBox mondayCheck,
            @NonNull CheckBox tuesdayCheck, @NonNull CheckBox wednesdayCheck,
            @NonNull CheckBox thursdayCheck, @NonNull CheckBox fridayCheck,
            @NonNull CheckBox saturdayCheck, @NonNull CheckBox sundayCheck) {
        // Each field is assigned once here and never changes, so a binding stays tied to the one
        // view tree it was built from.
        this.rootView = rootView;
        this.saveButton = saveButton;
        this.repeatLayout = repeatLayout;
        this.daysLayout = daysLayout;
        this.enableCheck = enableCheck;
        this.soundLayout = soundLayout;
        this.soundIcon = soundIcon;
        this.timeLayout = timeLayout;
        this.timeText = timeText;
        this.arrowIcon = arrowIcon;
        this.labelLayout = labelLayout;
        this.labelText = labelText;
        this.hintText = hintText;
        this.titleView = titleView;
        this.mondayCheck = mondayCheck;
        this.tuesdayCheck = tuesdayCheck;
        this.wednesdayCheck = wednesdayCheck;
        this.thursdayCheck = thursdayCheck;
        this.fridayCheck = fridayCheck;
        this.saturdayCheck = saturdayCheck;
        this.sundayCheck = sundayCheck;
    }

    /**
     * Returns the same root that bind received, typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddAlarmBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddAlarmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater; the root is added to parent below instead,
        // so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_add_alarm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddAlarmBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so when a lookup returns null and breaks out, id still
        // holds the ID that was not found and feeds the error message.
        missingId: {
            // Lookups run in ascending ID order, so when several views are absent, the lowest
            // missing ID is the one reported.
            id = 2131296403;
            AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = 2131296533;
            ConstraintLayout repeatLayout = ViewBindings.findChildViewById(rootView, id);
            if (repeatLayout == null) {
                break missingId;
            }

            id = 2131296595;
            LinearLayoutCompat daysLayout = ViewBindings.findChildViewById(rootView, id);
            if (daysLayout == null) {
                break missingId;
            }

            id = 2131297181;
            // Like every lookup here, this searches only below the root, so the root's own ID can
            // never satisfy it.
            CheckBox enableCheck = ViewBindings.findChildViewById(rootView, id);
            if (enableCheck == null) {
                break missingId;
            }

            id = 2131297182;
            ConstraintLayout soundLayout = ViewBindings.findChildViewById(rootView, id);
            if (soundLayout == null) {
                break missingId;
            }

            id = 2131297192;
            ImageView soundIcon = ViewBindings.findChildViewById(rootView, id);
            if (soundIcon == null) {
                break missingId;
            }

            id = 2131297193;
            ConstraintLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeLayout == null) {
                break missingId;
            }

            id = 2131297194;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = 2131297210;
            ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = 2131297211;
            ConstraintLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
            if (labelLayout == null) {
                break missingId;
            }

            id = 2131297212;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = 2131297701;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            // This title ID is the same one the about and alarm-list bindings look up for their
            // title bars.
            id = 2131297702;
            TitleView2 titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = 2131297777;
            CheckBox mondayCheck = ViewBindings.findChildViewById(rootView, id);
            if (mondayCheck == null) {
                break missingId;
            }

            id = 2131297778;
            CheckBox tuesdayCheck = ViewBindings.findChildViewById(rootView, id);
            if (tuesdayCheck == null) {
                break missingId;
            }

            id = 2131297779;
            CheckBox wednesdayCheck = ViewBindings.findChildViewById(rootView, id);
            if (wednesdayCheck == null) {
                break missingId;
            }

            id = 2131297781;
            CheckBox thursdayCheck = ViewBindings.findChildViewById(rootView, id);
            if (thursdayCheck == null) {
                break missingId;
            }

            id = 2131297782;
            CheckBox fridayCheck = ViewBindings.findChildViewById(rootView, id);
            if (fridayCheck == null) {
                break missingId;
            }

            id = 2131297783;
            CheckBox saturdayCheck = ViewBindings.findChildViewById(rootView, id);
            if (saturdayCheck == null) {
                break missingId;
            }

            id = 2131297784;
            CheckBox sundayCheck = ViewBindings.findChildViewById(rootView, id);
            if (sundayCheck == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeeded; the root is cast to
            // ConstraintLayout, so a layout with another root type throws ClassCastException here.
            return new ActivityAddAlarmBinding((ConstraintLayout) rootView, saveButton,
                    repeatLayout, daysLayout, enableCheck, soundLayout, soundIcon, timeLayout,
                    timeText, arrowIcon, labelLayout, labelText, hintText, titleView, mondayCheck,
                    tuesdayCheck, wednesdayCheck, thursdayCheck, fridayCheck, saturdayCheck,
                    sundayCheck);
        }
        // Runs only after a break; the NullPointerException message carries the full resource name
        // of the missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
