/*
 * Holds typed references to the views of the activity_step layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds each required child by id in a fixed order and passes them all to the
 * constructor, and it can also wrap a tree inflated elsewhere. Any absent child stops binding with
 * a NullPointerException naming its resource id, so a returned instance has every field set. The
 * head entry is kept as a nested HealthDataHeadBinding built from the view found under the head
 * id.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.imewear.R;
import com.talvofen.imewear.view.ScatterDayChartView;
import com.talvofen.imewear.view.ScatterWeekChartView;
import com.talvofen.view.TitleView2;

/**
 * Instances normally come from bind or inflate. The public constructor checks nothing, so anyone
 * calling it directly must pass views that really belong to one activity_step tree.
 */
public final class ActivityStepBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerOne;

  @NonNull
  public final ConstraintLayout containerTwo;

  @NonNull
  public final ConstraintLayout containerThree;

  @NonNull
  public final ConstraintLayout containerFour;

  @NonNull
  public final ConstraintLayout containerFive;

  @NonNull
  public final LinearLayout listGroup;

  /**
   * A nested binding, not a view: bind resolves the head id to a plain View and wraps it with
   * HealthDataHeadBinding.bind before storing it here.
   */
  @NonNull
  public final HealthDataHeadBinding headBinding;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ScatterWeekChartView scatterWeekChart;

  @NonNull
  public final ScatterDayChartView scatterDayChart;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final TextView valueTwo;

  @NonNull
  public final TextView valueThree;

  @NonNull
  public final TextView valueFour;

  @NonNull
  public final TextView valueFive;

  @NonNull
  public final TextView valueSix;

  @NonNull
  public final TextView valueSeven;

  @NonNull
  public final TextView valueEight;

  @NonNull
  public final TextView valueNine;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TitleView2 titleView;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  public ActivityStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerOne, @NonNull ConstraintLayout containerTwo,
      @NonNull ConstraintLayout containerThree, @NonNull ConstraintLayout containerFour,
      @NonNull ConstraintLayout containerFive, @NonNull LinearLayout listGroup,
      @NonNull HealthDataHeadBinding headBinding, @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo, @NonNull ImageView iconThree, @NonNull ImageView iconFour,
      @NonNull LinearLayout rowOne, @NonNull LinearLayout rowTwo, @NonNull SeekBar seekBar,
      @NonNull ScatterWeekChartView scatterWeekChart, @NonNull ScatterDayChartView scatterDayChart,
      @NonNull TextView valueOne, @NonNull TextView valueTwo, @NonNull TextView valueThree,
      @NonNull TextView valueFour, @NonNull TextView valueFive, @NonNull TextView valueSix,
      @NonNull TextView valueSeven, @NonNull TextView valueEight, @NonNull TextView valueNine,
      @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TitleView2 titleView,
      @NonNull TextView labelThree, @NonNull TextView labelFour) {
    this.rootView = rootView;
    this.containerOne = containerOne;
    this.containerTwo = containerTwo;
    this.containerThree = containerThree;
    this.containerFour = containerFour;
    this.containerFive = containerFive;
    this.listGroup = listGroup;
    this.headBinding = headBinding;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.seekBar = seekBar;
    this.scatterWeekChart = scatterWeekChart;
    this.scatterDayChart = scatterDayChart;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.valueFive = valueFive;
    this.valueSix = valueSix;
    this.valueSeven = valueSeven;
    this.valueEight = valueEight;
    this.valueNine = valueNine;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.titleView = titleView;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no container from which to build LayoutParams for
   * the root. Whatever later hosts the root decides its layout parameters.
   */
  @NonNull
  public static ActivityStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Giving parent to the inflater while its attach flag is false lets the root get LayoutParams
   * suited to parent without being added yet. Adding happens explicitly below, so attachToParent
   * true requires a non-null parent.
   */
  @NonNull
  public static ActivityStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_step, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind throws, the root stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required children one by one and stops at the first that is not found. rootView
   * must be a ConstraintLayout, because it is cast when the instance is built.
   */
  @NonNull
  public static ActivityStepBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.container_one;
      // findChildViewById searches the views under rootView rather than rootView itself, and
      // returns null when none has the id. A view of another class under that id fails on
      // assignment with a ClassCastException instead.
      ConstraintLayout containerOne = ViewBindings.findChildViewById(rootView, id);
      if (containerOne == null) {
        break missingId;
      }

      id = R.id.container_two;
      ConstraintLayout containerTwo = ViewBindings.findChildViewById(rootView, id);
      if (containerTwo == null) {
        break missingId;
      }

      id = R.id.container_three;
      ConstraintLayout containerThree = ViewBindings.findChildViewById(rootView, id);
      if (containerThree == null) {
        break missingId;
      }

      id = R.id.container_four;
      ConstraintLayout containerFour = ViewBindings.findChildViewById(rootView, id);
      if (containerFour == null) {
        break missingId;
      }

      id = R.id.container_five;
      ConstraintLayout containerFive = ViewBindings.findChildViewById(rootView, id);
      if (containerFive == null) {
        break missingId;
      }

      id = R.id.listGroup;
      LinearLayout listGroup = ViewBindings.findChildViewById(rootView, id);
      if (listGroup == null) {
        break missingId;
      }

      id = R.id.head;
      // Looked up as a plain View because only the head's root is needed here; its own children
      // are resolved by HealthDataHeadBinding.bind on the next step.
      View headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }
      // Runs only after headView was found, so the missing-id path never names a view inside the
      // head. Any exception this call throws leaves the method directly, without the message built
      // below.
      HealthDataHeadBinding headBinding = HealthDataHeadBinding.bind(headView);

      id = R.id.icon_one;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.icon_three;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.icon_four;
      ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.row_one;
      LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.row_two;
      LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.scatterWeekChart;
      ScatterWeekChartView scatterWeekChart = ViewBindings.findChildViewById(rootView, id);
      if (scatterWeekChart == null) {
        break missingId;
      }

      id = R.id.scatterDayChart;
      ScatterDayChartView scatterDayChart = ViewBindings.findChildViewById(rootView, id);
      if (scatterDayChart == null) {
        break missingId;
      }

      id = R.id.value_one;
      TextView valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = R.id.value_two;
      TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      id = R.id.value_three;
      TextView valueThree = ViewBindings.findChildViewById(rootView, id);
      if (valueThree == null) {
        break missingId;
      }

      id = R.id.value_four;
      TextView valueFour = ViewBindings.findChildViewById(rootView, id);
      if (valueFour == null) {
        break missingId;
      }

      id = R.id.value_five;
      TextView valueFive = ViewBindings.findChildViewById(rootView, id);
      if (valueFive == null) {
        break missingId;
      }

      id = R.id.value_six;
      TextView valueSix = ViewBindings.findChildViewById(rootView, id);
      if (valueSix == null) {
        break missingId;
      }

      id = R.id.value_seven;
      TextView valueSeven = ViewBindings.findChildViewById(rootView, id);
      if (valueSeven == null) {
        break missingId;
      }

      id = R.id.value_eight;
      TextView valueEight = ViewBindings.findChildViewById(rootView, id);
      if (valueEight == null) {
        break missingId;
      }

      id = R.id.value_nine;
      TextView valueNine = ViewBindings.findChildViewById(rootView, id);
      if (valueNine == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView2 titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.label_four;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      // Reached only after all 30 lookups returned non-null; the cast of rootView is the last
      // thing that can fail.
      return new ActivityStepBinding((ConstraintLayout) rootView, containerOne, containerTwo,
          containerThree, containerFour, containerFive, listGroup, headBinding, iconOne, iconTwo,
          iconThree, iconFour, rowOne, rowTwo, seekBar, scatterWeekChart, scatterDayChart, valueOne,
          valueTwo, valueThree, valueFour, valueFive, valueSix, valueSeven, valueEight, valueNine,
          labelOne, labelTwo, titleView, labelThree, labelFour);
    }
    // id still holds the last value assigned, which belongs to the first lookup that failed. For
    // example, if both rows exist but seekBar does not, id is R.id.seekBar, and getResourceName
    // turns it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Checks after the failing one never run, so only the first absent id is reported even when
    // several views are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
