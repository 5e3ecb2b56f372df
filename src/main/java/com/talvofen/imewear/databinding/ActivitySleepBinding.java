/*
 * Holds typed references to the views of the sleep screen's layout, so callers reach them as
 * fields instead of searching the view tree. inflate turns the activity_sleep layout into views
 * and hands the root to bind. bind looks up each required child by ID, wraps the head block in its
 * own HealthDataHeadBinding, and builds the object through the constructor only once every lookup
 * has succeeded. If any child is missing, bind throws a NullPointerException that names the first
 * missing resource, so a partly filled binding is never returned. getRoot gives back the root so
 * the caller can display it.
 */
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

public final class ActivitySleepBinding implements ViewBinding {
  /**
   * The root view that bind received, cast to ConstraintLayout; getRoot returns it, and the cast
   * in bind throws a ClassCastException if the layout's root is of another type.
   */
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
   * Holds a nested binding, not a view: bind finds the head's root by ID and passes it to
   * HealthDataHeadBinding.bind, so the head's own children are reached through this object.
   */
  @NonNull
  public final HealthDataHeadBinding healthHead;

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

  /**
   * The three chart fields use the app's own view classes; the lookup in bind is generic, so the
   * view found under each ID must really be of the declared chart type, or the assignment there
   * fails with a ClassCastException.
   */
  @NonNull
  public final SleepMonthBarChart monthChart;

  @NonNull
  public final SleepDayBarChart dayChart;

  @NonNull
  public final TextView labelText1;

  @NonNull
  public final TextView textCv;

  @NonNull
  public final TextView labelText3;

  @NonNull
  public final TextView labelText4;

  @NonNull
  public final TextView labelText5;

  @NonNull
  public final TextView textIncrease;

  @NonNull
  public final TextView labelText7;

  @NonNull
  public final TextView labelText8;

  @NonNull
  public final TextView labelText9;

  @NonNull
  public final TextView textOrdinary;

  @NonNull
  public final TextView valueText1;

  @NonNull
  public final TextView textPrincipal;

  @NonNull
  public final TextView valueText3;

  @NonNull
  public final TextView valueText4;

  @NonNull
  public final TextView valueText5;

  @NonNull
  public final TextView textTotalTimeMinute;

  @NonNull
  public final TextView valueText7;

  @NonNull
  public final TextView textNote;

  @NonNull
  public final TextView valueText9;

  @NonNull
  public final TextView valueText10;

  @NonNull
  public final TextView valueText11;

  @NonNull
  public final TitleView2 titleView;

  @NonNull
  public final SleepWeekBarChart weekChart;

  /**
   * Stores each argument in its matching field without any check; bind is the path that ensures
   * every one was found, and it passes them in this same order.
   */
  public ActivitySleepBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout def,
      @NonNull ConstraintLayout defa, @NonNull ConstraintLayout defau,
      @NonNull ConstraintLayout defaul, @NonNull ConstraintLayout default1,
      @NonNull ConstraintLayout default2, @NonNull HealthDataHeadBinding healthHead,
      @NonNull ImageView imageAir, @NonNull ImageView imageList, @NonNull ImageView imageX,
      @NonNull ImageView ivMore, @NonNull LinearLayout layoutDate,
      @NonNull LinearLayout layoutLegend, @NonNull SleepMonthBarChart monthChart,
      @NonNull SleepDayBarChart dayChart, @NonNull TextView labelText1, @NonNull TextView textCv,
      @NonNull TextView labelText3, @NonNull TextView labelText4, @NonNull TextView labelText5,
      @NonNull TextView textIncrease, @NonNull TextView labelText7, @NonNull TextView labelText8,
      @NonNull TextView labelText9, @NonNull TextView textOrdinary,
      @NonNull TextView valueText1, @NonNull TextView textPrincipal,
      @NonNull TextView valueText3, @NonNull TextView valueText4,
      @NonNull TextView valueText5, @NonNull TextView textTotalTimeMinute,
      @NonNull TextView valueText7, @NonNull TextView textNote, @NonNull TextView valueText9,
      @NonNull TextView valueText10, @NonNull TextView valueText11,
      @NonNull TitleView2 titleView, @NonNull SleepWeekBarChart weekChart) {
    this.rootView = rootView;
    this.def = def;
    this.defa = defa;
    this.defau = defau;
    this.defaul = defaul;
    this.default1 = default1;
    this.default2 = default2;
    this.healthHead = healthHead;
    this.imageAir = imageAir;
    this.imageList = imageList;
    this.imageX = imageX;
    this.ivMore = ivMore;
    this.layoutDate = layoutDate;
    this.layoutLegend = layoutLegend;
    this.monthChart = monthChart;
    this.dayChart = dayChart;
    this.labelText1 = labelText1;
    this.textCv = textCv;
    this.labelText3 = labelText3;
    this.labelText4 = labelText4;
    this.labelText5 = labelText5;
    this.textIncrease = textIncrease;
    this.labelText7 = labelText7;
    this.labelText8 = labelText8;
    this.labelText9 = labelText9;
    this.textOrdinary = textOrdinary;
    this.valueText1 = valueText1;
    this.textPrincipal = textPrincipal;
    this.valueText3 = valueText3;
    this.valueText4 = valueText4;
    this.valueText5 = valueText5;
    this.textTotalTimeMinute = textTotalTimeMinute;
    this.valueText7 = valueText7;
    this.textNote = textNote;
    this.valueText9 = valueText9;
    this.valueText10 = valueText10;
    this.valueText11 = valueText11;
    this.titleView = titleView;
    this.weekChart = weekChart;
  }

  /**
   * Required by ViewBinding; returns the same root instance on every call, the one that was handed
   * to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivitySleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while telling the inflater not to attach lets it build layout parameters that
   * suit that parent; the root is then added by hand only when attachToParent is set, and bind
   * runs in both cases.
   */
  @NonNull
  public static ActivitySleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child under rootView in a fixed order and returns a binding only if
   * all lookups succeed; otherwise it throws, so callers never receive an object with null fields.
   */
  @NonNull
  public static ActivitySleepBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives a break and identifies
    // the view that was not found.
    int id;
    // Any null lookup breaks out of this block and skips the return. For example, if the view for
    // 2131296460 is found but the one for 2131296468 is not, id still holds 2131296468 when
    // control reaches the throw, and no later ID is tried.
    missingId: {
      // Each step writes id before the lookup, not after it, so a break always leaves the failing
      // ID in place.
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
      // Looked up as a plain View because the field does not keep it directly; only the nested
      // binding built from it is stored.
      View healthHead = ViewBindings.findChildViewById(rootView, id);
      if (healthHead == null) {
        break missingId;
      }
      // Runs only after the null check, so HealthDataHeadBinding.bind never gets null; its result,
      // not the raw view, is what the constructor call passes for healthHead.
      HealthDataHeadBinding binding_defaultTop = HealthDataHeadBinding.bind(healthHead);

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
      SleepMonthBarChart monthChart = ViewBindings.findChildViewById(rootView, id);
      if (monthChart == null) {
        break missingId;
      }

      id = 2131297409;
      SleepDayBarChart dayChart = ViewBindings.findChildViewById(rootView, id);
      if (dayChart == null) {
        break missingId;
      }

      id = 2131297512;
      TextView labelText1 = ViewBindings.findChildViewById(rootView, id);
      if (labelText1 == null) {
        break missingId;
      }

      id = 2131297513;
      TextView textCv = ViewBindings.findChildViewById(rootView, id);
      if (textCv == null) {
        break missingId;
      }

      id = 2131297514;
      TextView labelText3 = ViewBindings.findChildViewById(rootView, id);
      if (labelText3 == null) {
        break missingId;
      }

      id = 2131297515;
      TextView labelText4 = ViewBindings.findChildViewById(rootView, id);
      if (labelText4 == null) {
        break missingId;
      }

      id = 2131297538;
      TextView labelText5 = ViewBindings.findChildViewById(rootView, id);
      if (labelText5 == null) {
        break missingId;
      }

      id = 2131297539;
      TextView textIncrease = ViewBindings.findChildViewById(rootView, id);
      if (textIncrease == null) {
        break missingId;
      }

      id = 2131297540;
      TextView labelText7 = ViewBindings.findChildViewById(rootView, id);
      if (labelText7 == null) {
        break missingId;
      }

      id = 2131297541;
      TextView labelText8 = ViewBindings.findChildViewById(rootView, id);
      if (labelText8 == null) {
        break missingId;
      }

      id = 2131297564;
      TextView labelText9 = ViewBindings.findChildViewById(rootView, id);
      if (labelText9 == null) {
        break missingId;
      }

      id = 2131297565;
      TextView textOrdinary = ViewBindings.findChildViewById(rootView, id);
      if (textOrdinary == null) {
        break missingId;
      }

      id = 2131297579;
      TextView valueText1 = ViewBindings.findChildViewById(rootView, id);
      if (valueText1 == null) {
        break missingId;
      }

      id = 2131297580;
      TextView textPrincipal = ViewBindings.findChildViewById(rootView, id);
      if (textPrincipal == null) {
        break missingId;
      }

      id = 2131297581;
      TextView valueText3 = ViewBindings.findChildViewById(rootView, id);
      if (valueText3 == null) {
        break missingId;
      }

      id = 2131297582;
      TextView valueText4 = ViewBindings.findChildViewById(rootView, id);
      if (valueText4 == null) {
        break missingId;
      }

      id = 2131297610;
      TextView valueText5 = ViewBindings.findChildViewById(rootView, id);
      if (valueText5 == null) {
        break missingId;
      }

      id = 2131297611;
      TextView textTotalTimeMinute = ViewBindings.findChildViewById(rootView, id);
      if (textTotalTimeMinute == null) {
        break missingId;
      }

      id = 2131297651;
      TextView valueText7 = ViewBindings.findChildViewById(rootView, id);
      if (valueText7 == null) {
        break missingId;
      }

      id = 2131297652;
      TextView textNote = ViewBindings.findChildViewById(rootView, id);
      if (textNote == null) {
        break missingId;
      }

      id = 2131297653;
      TextView valueText9 = ViewBindings.findChildViewById(rootView, id);
      if (valueText9 == null) {
        break missingId;
      }

      id = 2131297654;
      TextView valueText10 = ViewBindings.findChildViewById(rootView, id);
      if (valueText10 == null) {
        break missingId;
      }

      id = 2131297701;
      TextView valueText11 = ViewBindings.findChildViewById(rootView, id);
      if (valueText11 == null) {
        break missingId;
      }

      id = 2131297702;
      TitleView2 titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131297776;
      SleepWeekBarChart weekChart = ViewBindings.findChildViewById(rootView, id);
      if (weekChart == null) {
        break missingId;
      }

      // Reached only when all 38 lookups returned a view. The cast of rootView comes last, so a
      // root of the wrong type is reported only after every child has been found, and not as a
      // missing ID.
      return new ActivitySleepBinding((ConstraintLayout) rootView, def, defa, defau, defaul,
          default1, default2, binding_defaultTop, imageAir, imageList, imageX, ivMore, layoutDate,
          layoutLegend, monthChart, dayChart, labelText1, textCv, labelText3, labelText4, labelText5,
          textIncrease, labelText7, labelText8, labelText9, textOrdinary, valueText1, textPrincipal,
          valueText3, valueText4, valueText5, textTotalTimeMinute, valueText7, textNote,
          valueText9, valueText10, valueText11, titleView, weekChart);
    }
    // Turns the numeric ID back into its resource name for the message; only the first missing
    // view is reported, because views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so the failure surfaces where the binding is created
    // instead of at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
