/*
 * Holds typed references to the drink-water reminder screen's views, all found and checked at once
 * by bind. Both inflate overloads end in bind, and bind is the only caller of the private
 * constructor. So an instance exists only after all fifteen required child views have been found.
 * bind walks the ids in a fixed order inside a labeled block. The first lookup that returns null
 * breaks out while the id variable still holds that view's id, and that id is turned into a
 * resource name for the thrown NullPointerException.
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
import com.talvofen.view.TitleView2;

/**
 * Views of the drink-water reminder screen: switch, time and interval rows, weekday boxes and save.
 */
public final class ActivityDrinkWaterReminderBinding implements ViewBinding {
    /**
     * This is the view given to bind, kept after its cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TitleView2 titleBar;
    @NonNull
    public final CheckBox enableSwitch;
    @NonNull
    public final LinearLayoutCompat drinkWaterReminderLl;
    @NonNull
    public final LinearLayoutCompat repeatCycleLl;
    @NonNull
    public final TextView startTimeTv;
    @NonNull
    public final TextView endTimeTv;
    @NonNull
    public final TextView intervalTv;
    @NonNull
    public final CheckBox monCb;
    @NonNull
    public final CheckBox tuesCb;
    @NonNull
    public final CheckBox wedCb;
    @NonNull
    public final CheckBox thursCb;
    @NonNull
    public final CheckBox friCb;
    @NonNull
    public final CheckBox satCb;
    @NonNull
    public final CheckBox sunCb;
    @NonNull
    public final AppCompatButton saveBtn;

    /**
     * Only bind calls this, and only after checking every argument for null, so the constructor
     * just stores them.
     */
    private ActivityDrinkWaterReminderBinding(@NonNull ConstraintLayout rootView, @NonNull TitleView2 titleBar, @NonNull CheckBox enableSwitch, @NonNull LinearLayoutCompat drinkWaterReminderLl, @NonNull LinearLayoutCompat repeatCycleLl, @NonNull TextView startTimeTv, @NonNull TextView endTimeTv, @NonNull TextView intervalTv, @NonNull CheckBox monCb, @NonNull CheckBox tuesCb, @NonNull CheckBox wedCb, @NonNull CheckBox thursCb, @NonNull CheckBox friCb, @NonNull CheckBox satCb, @NonNull CheckBox sunCb, @NonNull AppCompatButton saveBtn) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.enableSwitch = enableSwitch;
        this.drinkWaterReminderLl = drinkWaterReminderLl;
        this.repeatCycleLl = repeatCycleLl;
        this.startTimeTv = startTimeTv;
        this.endTimeTv = endTimeTv;
        this.intervalTv = intervalTv;
        this.monCb = monCb;
        this.tuesCb = tuesCb;
        this.wedCb = wedCb;
        this.thursCb = thursCb;
        this.friCb = friCb;
        this.satCb = satCb;
        this.sunCb = sunCb;
        this.saveBtn = saveBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDrinkWaterReminderBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the same as passing a null parent and false, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDrinkWaterReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the root tag's layout attributes can become LayoutParams
        // suited to it. Attaching is done by the explicit addView below, which keeps the returned
        // view the layout root that bind needs.
        View root = inflater.inflate(R.layout.activity_drink_water_reminder, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDrinkWaterReminderBinding bind(@NonNull View rootView) {
        // This is assigned just before each lookup, so after a break it holds the id of the view
        // that was not found.
        int id;
        // Leaving this block by break always means a required view is missing. A successful run
        // leaves by the return at its end.
        missingId: {
            id = R.id.tv_title;
            // findChildViewById searches the descendants of rootView, not rootView itself. The
            // field named titleBar is tied here to R.id.tv_title.
            TitleView2 titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.drink_water_reminder_cb;
            // The field enableSwitch comes from R.id.drink_water_reminder_cb. Field names and ids
            // differ in several places, so the id set in each step is the one that matters.
            CheckBox enableSwitch = ViewBindings.findChildViewById(rootView, id);
            if (enableSwitch == null) {
                break missingId;
            }
            id = R.id.drink_water_reminder_ll;
            LinearLayoutCompat drinkWaterReminderLl = ViewBindings.findChildViewById(rootView, id);
            if (drinkWaterReminderLl == null) {
                break missingId;
            }
            id = R.id.repeat_cycle_ll;
            LinearLayoutCompat repeatCycleLl = ViewBindings.findChildViewById(rootView, id);
            if (repeatCycleLl == null) {
                break missingId;
            }
            id = R.id.start_time_tv;
            TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (startTimeTv == null) {
                break missingId;
            }
            id = R.id.end_time_tv;
            TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (endTimeTv == null) {
                break missingId;
            }
            id = R.id.time_interval_tv;
            TextView intervalTv = ViewBindings.findChildViewById(rootView, id);
            if (intervalTv == null) {
                break missingId;
            }
            // The seven weekday boxes are checked from week_mon_cb to week_sun_cb in turn. If
            // week_wed_cb is absent, for example, the first two succeed and the third breaks with
            // id still equal to R.id.week_wed_cb.
            id = R.id.week_mon_cb;
            CheckBox monCb = ViewBindings.findChildViewById(rootView, id);
            if (monCb == null) {
                break missingId;
            }
            id = R.id.week_tues_cb;
            CheckBox tuesCb = ViewBindings.findChildViewById(rootView, id);
            if (tuesCb == null) {
                break missingId;
            }
            id = R.id.week_wed_cb;
            CheckBox wedCb = ViewBindings.findChildViewById(rootView, id);
            if (wedCb == null) {
                break missingId;
            }
            id = R.id.week_thurs_cb;
            CheckBox thursCb = ViewBindings.findChildViewById(rootView, id);
            if (thursCb == null) {
                break missingId;
            }
            id = R.id.week_fri_cb;
            CheckBox friCb = ViewBindings.findChildViewById(rootView, id);
            if (friCb == null) {
                break missingId;
            }
            id = R.id.week_sat_cb;
            CheckBox satCb = ViewBindings.findChildViewById(rootView, id);
            if (satCb == null) {
                break missingId;
            }
            id = R.id.week_sun_cb;
            CheckBox sunCb = ViewBindings.findChildViewById(rootView, id);
            if (sunCb == null) {
                break missingId;
            }
            // The save button is found by R.id.btn_confirm and must be an AppCompatButton for the
            // assignment to succeed.
            id = R.id.btn_confirm;
            AppCompatButton saveBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }
            // This runs only when all fifteen lookups have found a view. rootView must also be a
            // ConstraintLayout, or the cast throws ClassCastException.
            return new ActivityDrinkWaterReminderBinding((ConstraintLayout) rootView, titleBar, enableSwitch, drinkWaterReminderLl, repeatCycleLl, startTimeTv, endTimeTv, intervalTv, monCb, tuesCb, wedCb, thursCb, friCb, satCb, sunCb, saveBtn);
        }
        // getResourceName gives the full name in package:type/entry form, so in the case above the
        // message ends in id/week_wed_cb. Only the first missing view is named, because later ids
        // are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
