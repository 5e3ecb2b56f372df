package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.imewear.R;
import com.talvofen.imewear.view.SleepDayBarChart;
import com.talvofen.imewear.view.SleepMonthBarChart;
import com.talvofen.imewear.view.SleepWeekBarChart;
import com.talvofen.view.TitleView2;

/**
 * Holds direct references to the views of activity_sleep so callers skip repeated lookups. Every
 * field is final and set once in the constructor. When the instance comes from bind, none of them
 * is null.
 */
public final class ActivitySleepBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout def;

  @NonNull
  public final ConstraintLayout defa;

  @NonNull
  public final ConstraintLayout defau;

  @NonNull
  public final ConstraintLayout defaul;

  @NonNull
  public final ConstraintLayout default1;

  @NonNull
  public final ConstraintLayout default2;

  /**
   * Holds the nested binding of the included header, not a View.
   */
  @NonNull
  public final HealthDataHeadBinding defaultTop;

  @NonNull
  public final ImageView imageAir;

  @NonNull
  public final ImageView imageList;

  @NonNull
  public final ImageView imageX;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout layoutDate;

  @NonNull
  public final LinearLayout layoutLegend;

  @NonNull
  public final SleepMonthBarChart monthlyChart;

  @NonNull
  public final SleepDayBarChart sleepChart;

  @NonNull
  public final TextView textAir;

  @NonNull
  public final TextView textCv;

  @NonNull
  public final TextView textDecrease;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textHr;

  @NonNull
  public final TextView textIncrease;

  @NonNull
  public final TextView textLH;

  @NonNull
  public final TextView textMin;

  @NonNull
  public final TextView textMr;

  @NonNull
  public final TextView textOrdinary;

  @NonNull
  public final TextView textPriIncrease;

  @NonNull
  public final TextView textPrincipal;

  @NonNull
  public final TextView textTn;

  @NonNull
  public final TextView textTotalTime;

  @NonNull
  public final TextView textTotalTimeHour;

  @NonNull
  public final TextView textTotalTimeMinute;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textNote;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textSummary;

  @NonNull
  public final TitleView2 titleView2;

  @NonNull
  public final SleepWeekBarChart weeklyChart;

  /**
   * Stores the references exactly as given, with no checks. The NonNull annotations are not
   * enforced at runtime, so null fields can only come from calling this constructor directly
   * instead of through bind.
   */
  public ActivitySleepBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout def,
      @NonNull ConstraintLayout defa, @NonNull ConstraintLayout defau,
      @NonNull ConstraintLayout defaul, @NonNull ConstraintLayout default1,
      @NonNull ConstraintLayout default2, @NonNull HealthDataHeadBinding defaultTop,
      @NonNull ImageView imageAir, @NonNull ImageView imageList, @NonNull ImageView imageX,
      @NonNull ImageView ivMore, @NonNull LinearLayout layoutDate,
      @NonNull LinearLayout layoutLegend, @NonNull SleepMonthBarChart monthlyChart,
      @NonNull SleepDayBarChart sleepChart, @NonNull TextView textAir, @NonNull TextView textCv,
      @NonNull TextView textDecrease, @NonNull TextView textDesc, @NonNull TextView textHr,
      @NonNull TextView textIncrease, @NonNull TextView textLH, @NonNull TextView textMin,
      @NonNull TextView textMr, @NonNull TextView textOrdinary,
      @NonNull TextView textPriIncrease, @NonNull TextView textPrincipal,
      @NonNull TextView textTn, @NonNull TextView textTotalTime,
      @NonNull TextView textTotalTimeHour, @NonNull TextView textTotalTimeMinute,
      @NonNull TextView textInfo, @NonNull TextView textNote, @NonNull TextView textHint,
      @NonNull TextView textStatus, @NonNull TextView textSummary,
      @NonNull TitleView2 titleView2, @NonNull SleepWeekBarChart weeklyChart) {
    this.rootView = rootView;
    this.def = def;
    this.defa = defa;
    this.defau = defau;
    this.defaul = defaul;
    this.default1 = default1;
    this.default2 = default2;
    this.defaultTop = defaultTop;
    this.imageAir = imageAir;
    this.imageList = imageList;
    this.imageX = imageX;
    this.ivMore = ivMore;
    this.layoutDate = layoutDate;
    this.layoutLegend = layoutLegend;
    this.monthlyChart = monthlyChart;
    this.sleepChart = sleepChart;
    this.textAir = textAir;
    this.textCv = textCv;
    this.textDecrease = textDecrease;
    this.textDesc = textDesc;
    this.textHr = textHr;
    this.textIncrease = textIncrease;
    this.textLH = textLH;
    this.textMin = textMin;
    this.textMr = textMr;
    this.textOrdinary = textOrdinary;
    this.textPriIncrease = textPriIncrease;
    this.textPrincipal = textPrincipal;
    this.textTn = textTn;
    this.textTotalTime = textTotalTime;
    this.textTotalTimeHour = textTotalTimeHour;
    this.textTotalTimeMinute = textTotalTimeMinute;
    this.textInfo = textInfo;
    this.textNote = textNote;
    this.textHint = textHint;
    this.textStatus = textStatus;
    this.textSummary = textSummary;
    this.titleView2 = titleView2;
    this.weeklyChart = weeklyChart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySleepBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container and the
    // view is not attached anywhere. The caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards lets parent supply layout
    // params while still returning the layout's own root. Passing true to inflate would return
    // parent instead of the inflated root.
    View root = inflater.inflate(R.layout.activity_sleep, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySleepBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its view id into id. Breaking out of this labeled block therefore
    // leaves id naming the first view that was not found. Only a run that finds every view reaches
    // the return.
    missingId: {
      id = 2131296460;
      ConstraintLayout def = ViewBindings.findChildViewById(rootView, id);
      if (def == null) {
        break missingId;
      }

      id = 2131296468;
      ConstraintLayout defa = ViewBindings.findChildViewById(rootView, id);
      if (defa == null) {
        break missingId;
      }

      id = 2131296471;
      ConstraintLayout defau = ViewBindings.findChildViewById(rootView, id);
      if (defau == null) {
        break missingId;
      }

      id = 2131296478;
      ConstraintLayout defaul = ViewBindings.findChildViewById(rootView, id);
      if (defaul == null) {
        break missingId;
      }

      id = 2131296486;
      ConstraintLayout default1 = ViewBindings.findChildViewById(rootView, id);
      if (default1 == null) {
        break missingId;
      }

      id = 2131296534;
      ConstraintLayout default2 = ViewBindings.findChildViewById(rootView, id);
      if (default2 == null) {
        break missingId;
      }

      id = 2131296775;
      // The included header is found as a plain View and wrapped by HealthDataHeadBinding.bind.
      // The views inside it are resolved by that call, not by the null checks in this block.
      View defaultTop = ViewBindings.findChildViewById(rootView, id);
      if (defaultTop == null) {
        break missingId;
      }
      HealthDataHeadBinding binding_defaultTop = HealthDataHeadBinding.bind(defaultTop);

      id = 2131296819;
      ImageView imageAir = ViewBindings.findChildViewById(rootView, id);
      if (imageAir == null) {
        break missingId;
      }

      id = 2131296833;
      ImageView imageList = ViewBindings.findChildViewById(rootView, id);
      if (imageList == null) {
        break missingId;
      }

      id = 2131296842;
      ImageView imageX = ViewBindings.findChildViewById(rootView, id);
      if (imageX == null) {
        break missingId;
      }

      id = 2131296862;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = 2131296902;
      LinearLayout layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }

      id = 2131296944;
      LinearLayout layoutLegend = ViewBindings.findChildViewById(rootView, id);
      if (layoutLegend == null) {
        break missingId;
      }

      id = 2131297017;
      SleepMonthBarChart monthlyChart = ViewBindings.findChildViewById(rootView, id);
      if (monthlyChart == null) {
        break missingId;
      }

      id = 2131297409;
      SleepDayBarChart sleepChart = ViewBindings.findChildViewById(rootView, id);
      if (sleepChart == null) {
        break missingId;
      }

      id = 2131297512;
      TextView textAir = ViewBindings.findChildViewById(rootView, id);
      if (textAir == null) {
        break missingId;
      }

      id = 2131297513;
      TextView textCv = ViewBindings.findChildViewById(rootView, id);
      if (textCv == null) {
        break missingId;
      }

      id = 2131297514;
      TextView textDecrease = ViewBindings.findChildViewById(rootView, id);
      if (textDecrease == null) {
        break missingId;
      }

      id = 2131297515;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = 2131297538;
      TextView textHr = ViewBindings.findChildViewById(rootView, id);
      if (textHr == null) {
        break missingId;
      }

      id = 2131297539;
      TextView textIncrease = ViewBindings.findChildViewById(rootView, id);
      if (textIncrease == null) {
        break missingId;
      }

      id = 2131297540;
      TextView textLH = ViewBindings.findChildViewById(rootView, id);
      if (textLH == null) {
        break missingId;
      }

      id = 2131297541;
      TextView textMin = ViewBindings.findChildViewById(rootView, id);
      if (textMin == null) {
        break missingId;
      }

      id = 2131297564;
      TextView textMr = ViewBindings.findChildViewById(rootView, id);
      if (textMr == null) {
        break missingId;
      }

      id = 2131297565;
      TextView textOrdinary = ViewBindings.findChildViewById(rootView, id);
      if (textOrdinary == null) {
        break missingId;
      }

      id = 2131297579;
      TextView textPriIncrease = ViewBindings.findChildViewById(rootView, id);
      if (textPriIncrease == null) {
        break missingId;
      }

      id = 2131297580;
      TextView textPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (textPrincipal == null) {
        break missingId;
      }

      id = 2131297581;
      TextView textTn = ViewBindings.findChildViewById(rootView, id);
      if (textTn == null) {
        break missingId;
      }

      id = 2131297582;
      TextView textTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (textTotalTime == null) {
        break missingId;
      }

      id = 2131297610;
      TextView textTotalTimeHour = ViewBindings.findChildViewById(rootView, id);
      if (textTotalTimeHour == null) {
        break missingId;
      }

      id = 2131297611;
      TextView textTotalTimeMinute = ViewBindings.findChildViewById(rootView, id);
      if (textTotalTimeMinute == null) {
        break missingId;
      }

      id = 2131297651;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = 2131297652;
      TextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      id = 2131297653;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      id = 2131297654;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = 2131297701;
      TextView textSummary = ViewBindings.findChildViewById(rootView, id);
      if (textSummary == null) {
        break missingId;
      }

      id = 2131297702;
      TitleView2 titleView2 = ViewBindings.findChildViewById(rootView, id);
      if (titleView2 == null) {
        break missingId;
      }

      id = 2131297776;
      SleepWeekBarChart weeklyChart = ViewBindings.findChildViewById(rootView, id);
      if (weeklyChart == null) {
        break missingId;
      }

      // The cast requires the root of activity_sleep to be a ConstraintLayout. Any other root type
      // throws ClassCastException here, and only after all child lookups have succeeded.
      return new ActivitySleepBinding((ConstraintLayout) rootView, def, defa, defau, defaul,
          default1, default2, binding_defaultTop, imageAir, imageList, imageX, ivMore, layoutDate,
          layoutLegend, monthlyChart, sleepChart, textAir, textCv, textDecrease, textDesc, textHr,
          textIncrease, textLH, textMin, textMr, textOrdinary, textPriIncrease, textPrincipal,
          textTn, textTotalTime, textTotalTimeHour, textTotalTimeMinute, textInfo, textNote,
          textHint, textStatus, textSummary, titleView2, weeklyChart);
    }
    // Reached only through break missingId. The id is turned into its resource name so the message
    // names the missing view. Lookups run in field order, so when several views are absent only
    // the first one in that order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
