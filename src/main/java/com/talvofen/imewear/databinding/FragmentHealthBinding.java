/*
 * Holds typed references to the views of the fragment_health layout, including the app's
 * HealthCircleBarView and a SwipeRefreshLayout, so callers can use them directly. Both inflate
 * overloads build the tree from that layout and pass its root to bind. bind looks up twenty
 * required children by id in a fixed order, and only when all are present does it call the
 * constructor to fill the final fields. A missing child ends bind with an exception naming that
 * view, and getRoot returns the FrameLayout root that bind received.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvofen.imewear.R;
import com.talvofen.imewear.view.HealthCircleBarView;

public final class FragmentHealthBinding implements ViewBinding {
  /**
   * Set from bind's argument via a FrameLayout cast made after every child lookup succeeds, so a
   * root of another class throws ClassCastException only at that point.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * The field is typed as the app's own HealthCircleBarView, so bind's assignment casts the found
   * view to that class and fails if the layout puts a different widget under its id.
   */
  @NonNull
  public final HealthCircleBarView circleBarView;

  @NonNull
  public final ConstraintLayout layoutInfo;

  @NonNull
  public final ConstraintLayout layoutStep;

  @NonNull
  public final LinearLayout listTitleLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final NestedScrollView scrollViewContent;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  /**
   * Like every field here, this holds a view found once by bind and is never reassigned.
   */
  @NonNull
  public final SwipeRefreshLayout viewRefresh;

  /**
   * The parameter order differs from the field order, and thirteen consecutive TextView parameters
   * follow listView; swapping, say, textView3 and textView4 in the call would compile yet show
   * values in the wrong views.
   */
  public FragmentHealthBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout layoutInfo, @NonNull ConstraintLayout layoutStep,
      @NonNull LinearLayout listTitleLayout, @NonNull NestedScrollView scrollViewContent,
      @NonNull HealthCircleBarView circleBarView, @NonNull SwipeRefreshLayout viewRefresh,
      @NonNull RecyclerView listView,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12,
      @NonNull TextView textView13) {
    this.rootView = rootView;
    this.layoutInfo = layoutInfo;
    this.layoutStep = layoutStep;
    this.listTitleLayout = listTitleLayout;
    this.scrollViewContent = scrollViewContent;
    this.circleBarView = circleBarView;
    this.viewRefresh = viewRefresh;
    this.listView = listView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
  }

  /**
   * Returns the exact FrameLayout passed to bind, the view to attach or return to a host.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attachment, the root receives no parent-derived LayoutParams and the
   * caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because parent.addView is then called;
   * null is accepted only with false.
   */
  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's own root instead of the
    // parent, while passing parent still builds LayoutParams from it; attaching, if wanted,
    // happens next.
    View root = inflater.inflate(R.layout.fragment_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all twenty children of an already inflated tree; nothing is inflated, and every
   * required id must exist under rootView.
   */
  @NonNull
  public static FragmentHealthBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is named in the exception.
    int id;
    // Each failed lookup breaks here with id still holding the id that failed, skipping the
    // constructor and reaching the throw; the success path returns inside the block.
    missingId: {
      id = 2131296511;
      // The generic lookup result is cast on assignment, so a view of the wrong class under this
      // id throws ClassCastException instead of the missing-view exception.
      ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      // Order decides what is reported: if layoutStep and textView9 were both missing, the message
      // would name layoutStep, since it is checked earlier and the block exits at the first
      // failure.
      id = 2131296528;
      ConstraintLayout layoutStep = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep == null) {
        break missingId;
      }

      id = 2131296944;
      LinearLayout listTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (listTitleLayout == null) {
        break missingId;
      }

      id = 2131297062;
      NestedScrollView scrollViewContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContent == null) {
        break missingId;
      }

      // A widget here that is not a HealthCircleBarView fails the assignment cast, which surfaces
      // as ClassCastException rather than a missing view.
      id = 2131297139;
      HealthCircleBarView circleBarView = ViewBindings.findChildViewById(rootView, id);
      if (circleBarView == null) {
        break missingId;
      }

      id = 2131297180;
      SwipeRefreshLayout viewRefresh = ViewBindings.findChildViewById(rootView, id);
      if (viewRefresh == null) {
        break missingId;
      }

      id = 2131297229;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131297510;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131297533;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131297534;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131297547;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131297567;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131297623;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131297624;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131297657;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131297659;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = 2131297667;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131297683;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = 2131297708;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = 2131297709;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned non-null, so each argument satisfies its
      // @NonNull parameter; the argument order must match the constructor, not the fields.
      return new FragmentHealthBinding((FrameLayout) rootView, layoutInfo, layoutStep,
          listTitleLayout, scrollViewContent, circleBarView, viewRefresh, listView, textView1,
          textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9,
          textView10, textView11, textView12, textView13);
    }
    // getResourceName converts the failed id into its package:type/entry name so the message names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind and both inflate overloads never hand out a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
