/*
 * Wraps one inflated layout whose root is a ConstraintLayout and exposes twenty-six of its
 * descendant views, plus one nested IncludeDiyElementBinding, as final public fields. Either
 * inflate overload builds the view tree and passes its root to bind. bind finds every required
 * child by id, throws naming the first absent one, and otherwise hands them all to the
 * constructor. Fields are set once, so callers can read them repeatedly without repeating any
 * lookup.
 */
package com.talvofen.imewear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Final class with only final fields: an instance is a fixed set of references into one view tree,
 * and binding a new tree always yields a new instance rather than updating this one.
 */
public final class FragmentDiyDial2Binding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; every other field was found beneath
   * it, so it and they always belong to one tree.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final AppCompatButton button1;

  @NonNull
  public final AppCompatButton button2;

  @NonNull
  public final AppCompatButton button3;

  @NonNull
  public final ImageView imageView;

  /**
   * Holds a nested binding rather than a View, so the included element's own children are reached
   * through this object instead of through fields here.
   */
  @NonNull
  public final IncludeDiyElementBinding includeDiyElement;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RadioButton radioButton3;

  @NonNull
  public final RadioButton radioButton4;

  @NonNull
  public final RadioButton radioButton5;

  @NonNull
  public final RadioButton radioButton6;

  @NonNull
  public final RadioButton radioButton7;

  @NonNull
  public final RadioButton radioButton8;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final View divider1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final RadioButton radioButton9;

  @NonNull
  public final RadioButton radioButton10;

  public FragmentDiyDial2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton radioButton1, @NonNull RadioButton radioButton2,
      @NonNull AppCompatButton button1, @NonNull AppCompatButton button2,
      @NonNull AppCompatButton button3, @NonNull ImageView imageView,
      @NonNull IncludeDiyElementBinding includeDiyElement,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout2,
      @NonNull ConstraintLayout constraintLayout1, @NonNull NestedScrollView scrollView,
      @NonNull RadioButton radioButton3, @NonNull RadioButton radioButton4,
      @NonNull RadioButton radioButton5, @NonNull RadioButton radioButton6,
      @NonNull RadioButton radioButton7, @NonNull RadioButton radioButton8,
      @NonNull RadioGroup radioGroup, @NonNull ConstraintLayout constraintLayout2,
      @NonNull TextView textView1, @NonNull View divider1, @NonNull TextView textView2,
      @NonNull ConstraintLayout constraintLayout3, @NonNull View divider2,
      @NonNull TextView textView3, @NonNull RadioButton radioButton9,
      @NonNull RadioButton radioButton10) {
    this.rootView = rootView;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.imageView = imageView;
    this.includeDiyElement = includeDiyElement;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.constraintLayout1 = constraintLayout1;
    this.scrollView = scrollView;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioButton5 = radioButton5;
    this.radioButton6 = radioButton6;
    this.radioButton7 = radioButton7;
    this.radioButton8 = radioButton8;
    this.radioGroup = radioGroup;
    this.constraintLayout2 = constraintLayout2;
    this.textView1 = textView1;
    this.divider1 = divider1;
    this.textView2 = textView2;
    this.constraintLayout3 = constraintLayout3;
    this.divider2 = divider2;
    this.textView3 = textView3;
    this.radioButton9 = radioButton9;
    this.radioButton10 = radioButton10;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the ViewBinding return type, so callers get the ConstraintLayout without casting.
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root gets no layout params from a
   * container and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentDiyDial2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentDiyDial2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params; attaching is done
    // by the explicit addView below, before bind, so if bind then throws the root stays added to
    // parent.
    View root = inflater.inflate(2131492987, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree, not only one from inflate; rootView must be a
   * ConstraintLayout, otherwise the cast at the constructor call throws ClassCastException, and
   * only after every lookup has succeeded.
   */
  @NonNull
  public static FragmentDiyDial2Binding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failing id;
    // the return at the block's end is the only success path, so code after the block runs only on
    // failure.
    missingId: {
      // Ids are checked in ascending numeric order, so if radioButton3 and textView1 are both
      // absent, only radioButton3's id is reported because the search stops at the first miss.
      id = 2131296371;
      // findChildViewById searches the descendants of rootView, not rootView itself; its generic
      // result is cast on assignment, so a view with this id but another class throws
      // ClassCastException instead of breaking out.
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = 2131296375;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = 2131296406;
      AppCompatButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = 2131296410;
      AppCompatButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = 2131296411;
      AppCompatButton button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = 2131296618;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131296630;
      // Kept as a plain View because only its presence is checked before it becomes the root of
      // the nested binding.
      View includeDiyElement = ViewBindings.findChildViewById(rootView, id);
      if (includeDiyElement == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from the nested bind surfaces even when
      // a later id would also be missing.
      IncludeDiyElementBinding binding_includeDiyElement = IncludeDiyElementBinding.bind(includeDiyElement);

      id = 2131296631;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = 2131296632;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = 2131296633;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = 2131296634;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131296732;
      RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = 2131296744;
      RadioButton radioButton4 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton4 == null) {
        break missingId;
      }

      id = 2131297101;
      RadioButton radioButton5 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton5 == null) {
        break missingId;
      }

      id = 2131297128;
      RadioButton radioButton6 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton6 == null) {
        break missingId;
      }

      id = 2131297159;
      RadioButton radioButton7 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton7 == null) {
        break missingId;
      }

      id = 2131297179;
      RadioButton radioButton8 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton8 == null) {
        break missingId;
      }

      id = 2131297270;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = 2131297386;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = 2131297387;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131297388;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = 2131297393;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131297394;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = 2131297395;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = 2131297396;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131297786;
      RadioButton radioButton9 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton9 == null) {
        break missingId;
      }

      id = 2131297805;
      RadioButton radioButton10 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton10 == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. Ten arguments are RadioButtons and three
      // are ConstraintLayouts, so swapping two of the same type would still compile but store the
      // wrong views.
      return new FragmentDiyDial2Binding((ConstraintLayout) rootView, radioButton1, radioButton2,
          button1, button2, button3, imageView, binding_includeDiyElement, relativeLayout1,
          relativeLayout2, constraintLayout1, scrollView, radioButton3, radioButton4, radioButton5,
          radioButton6, radioButton7, radioButton8, radioGroup, constraintLayout2, textView1,
          divider1, textView2, constraintLayout3, divider2, textView3, radioButton9, radioButton10);
    }
    // Only reached after a break, so id is the absent view's id; getResourceName turns it into its
    // full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
