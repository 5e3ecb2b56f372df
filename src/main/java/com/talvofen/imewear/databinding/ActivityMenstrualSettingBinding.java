/*
 * Holds typed references to the period reminder screen's views, found and checked by bind before
 * an instance can exist. Both inflate overloads call bind, and bind is the only caller of the
 * private constructor, which only stores its arguments. bind looks up fourteen required children
 * in a fixed order inside a labeled block. The first null breaks out with the id variable still
 * naming that lookup, and that id becomes a resource name in a NullPointerException. No instance
 * is ever made with an unfound view.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvofen.imewear.R;

/**
 * Views of the period reminder screen: the three switches, their rows and save.
 */
public final class ActivityMenstrualSettingBinding implements ViewBinding {
    /**
     * This is the view passed to bind, kept after its cast to ConstraintLayout; getRoot returns
     * it.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final CheckBox menstrualSwitch;
    @NonNull
    public final CheckBox periodSwitch;
    @NonNull
    public final CheckBox ovulationSwitch;
    @NonNull
    public final LinearLayoutCompat menstrualLayout;
    @NonNull
    public final LinearLayoutCompat periodLayout;
    @NonNull
    public final LinearLayoutCompat ovulationLayout;
    @NonNull
    public final TextView startDateText;
    @NonNull
    public final TextView cycleText;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView periodEarlyText;
    @NonNull
    public final TextView periodTimeText;
    @NonNull
    public final TextView ovulationEarlyText;
    @NonNull
    public final TextView ovulationTimeText;
    @NonNull
    public final AppCompatButton saveButton;

    /**
     * bind has already checked every argument for null before this runs, so nothing is checked
     * again here.
     */
    private ActivityMenstrualSettingBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox menstrualSwitch, @NonNull CheckBox periodSwitch, @NonNull CheckBox ovulationSwitch, @NonNull LinearLayoutCompat menstrualLayout, @NonNull LinearLayoutCompat periodLayout, @NonNull LinearLayoutCompat ovulationLayout, @NonNull TextView startDateText, @NonNull TextView cycleText, @NonNull TextView durationText, @NonNull TextView periodEarlyText, @NonNull TextView periodTimeText, @NonNull TextView ovulationEarlyText, @NonNull TextView ovulationTimeText, @NonNull AppCompatButton saveButton) {
        this.rootView = rootView;
        this.menstrualSwitch = menstrualSwitch;
        this.periodSwitch = periodSwitch;
        this.ovulationSwitch = ovulationSwitch;
        this.menstrualLayout = menstrualLayout;
        this.periodLayout = periodLayout;
        this.ovulationLayout = ovulationLayout;
        this.startDateText = startDateText;
        this.cycleText = cycleText;
        this.durationText = durationText;
        this.periodEarlyText = periodEarlyText;
        this.periodTimeText = periodTimeText;
        this.ovulationEarlyText = ovulationEarlyText;
        this.ovulationTimeText = ovulationTimeText;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMenstrualSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the same as inflating with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMenstrualSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root tag's layout attributes can form LayoutParams for
        // it. Inflating with false keeps the returned view the layout root, which bind needs,
        // whatever attachToParent is.
        View root = inflater.inflate(R.layout.activity_menstrual_setting, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMenstrualSettingBinding bind(@NonNull View rootView) {
        // This is set just before each lookup, so after a break it identifies the view that could
        // not be found.
        int id;
        // A successful run leaves this block through the return at its end. Any break means one
        // required view is missing.
        missingId: {
            id = R.id.menstrual_reminder_cb;
            // findChildViewById searches the descendants of rootView, not rootView itself. The
            // three switches are checked first, in this order.
            CheckBox menstrualSwitch = ViewBindings.findChildViewById(rootView, id);
            if (menstrualSwitch == null) {
                break missingId;
            }
            id = R.id.expected_menstrual_reminders_cb;
            // The field periodSwitch comes from R.id.expected_menstrual_reminders_cb. Field names
            // differ from ids throughout, so the id set in each step is what decides which view is
            // bound.
            CheckBox periodSwitch = ViewBindings.findChildViewById(rootView, id);
            if (periodSwitch == null) {
                break missingId;
            }
            id = R.id.reminder_expected_ovulation_cb;
            CheckBox ovulationSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ovulationSwitch == null) {
                break missingId;
            }
            // The three LinearLayoutCompat rows follow. menstrualLayout comes from
            // R.id.menstrual_days, not from an id ending in _ll.
            id = R.id.menstrual_days;
            LinearLayoutCompat menstrualLayout = ViewBindings.findChildViewById(rootView, id);
            if (menstrualLayout == null) {
                break missingId;
            }
            id = R.id.expected_menstrual_reminders_ll;
            LinearLayoutCompat periodLayout = ViewBindings.findChildViewById(rootView, id);
            if (periodLayout == null) {
                break missingId;
            }
            id = R.id.reminder_expected_ovulation_ll;
            // For example, if reminder_expected_ovulation_ll is absent, the first five lookups
            // succeed and this one breaks with id equal to R.id.reminder_expected_ovulation_ll.
            LinearLayoutCompat ovulationLayout = ViewBindings.findChildViewById(rootView, id);
            if (ovulationLayout == null) {
                break missingId;
            }
            // The seven TextViews are checked next, in this order, from
            // last_menstrual_start_date_tv to reminder_expected_ovulation_time_tv.
            id = R.id.last_menstrual_start_date_tv;
            TextView startDateText = ViewBindings.findChildViewById(rootView, id);
            if (startDateText == null) {
                break missingId;
            }
            id = R.id.menstrual_cycle_tv;
            TextView cycleText = ViewBindings.findChildViewById(rootView, id);
            if (cycleText == null) {
                break missingId;
            }
            id = R.id.menstrual_day_num_tv;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }
            id = R.id.expected_menstrual_advance_days_tv;
            TextView periodEarlyText = ViewBindings.findChildViewById(rootView, id);
            if (periodEarlyText == null) {
                break missingId;
            }
            id = R.id.expected_menstrual_reminders_time_tv;
            TextView periodTimeText = ViewBindings.findChildViewById(rootView, id);
            if (periodTimeText == null) {
                break missingId;
            }
            id = R.id.reminder_expected_ovulation_advance_days_tv;
            TextView ovulationEarlyText = ViewBindings.findChildViewById(rootView, id);
            if (ovulationEarlyText == null) {
                break missingId;
            }
            id = R.id.reminder_expected_ovulation_time_tv;
            TextView ovulationTimeText = ViewBindings.findChildViewById(rootView, id);
            if (ovulationTimeText == null) {
                break missingId;
            }
            // R.id.btn_confirm is also the save button's id in the drink-water and notification
            // screens. Each binding searches only its own root, so this does not clash.
            id = R.id.btn_confirm;
            AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            // This runs only when all fourteen lookups have found a view. rootView must also be a
            // ConstraintLayout, or the cast throws ClassCastException.
            return new ActivityMenstrualSettingBinding((ConstraintLayout) rootView, menstrualSwitch, periodSwitch, ovulationSwitch, menstrualLayout, periodLayout, ovulationLayout, startDateText, cycleText, durationText, periodEarlyText, periodTimeText, ovulationEarlyText, ovulationTimeText, saveButton);
        }
        // getResourceName gives the full name in package:type/entry form, so in the case above the
        // message ends in id/reminder_expected_ovulation_ll. Lookups after the missing one never
        // run, so only that one view is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
