/*
 * Gives typed access to the views of the item card layout. inflate builds the layout from
 * LayoutIds.itemCard and passes its root to bind. bind looks up a checkbox, four cards, two
 * images, three linear layouts, a constraint container, the included controls and nineteen text
 * labels under that root, then hands them to the private constructor. The lookups run in a fixed
 * order and stop at the first one that fails, so an instance exists only when every lookup found
 * its view. After construction the instance holds nothing but these view references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * Implements ViewBinding so callers can use it generically through getRoot. Instances come only
 * from bind, because the constructor is private.
 */
public final class ItemCardBinding implements ViewBinding {

  /**
   * The same view object that was passed to bind, cast to RelativeLayout. getRoot returns it
   * unchanged.
   */
  private final RelativeLayout root;

  /**
   * Public and final, set once in the constructor and read directly by callers. Each field refers
   * to the live view inside root, not a copy.
   */
  public final AppCompatCheckBox checkBox;

  public final CardView llPlan1;

  public final CardView llPlan2;

  public final CardView llPlan3;

  public final CardView llPlan4;

  public final AppCompatImageView imagePrimary;

  public final AppCompatImageView imageSecondary;

  public final LinearLayout linearPrimary;

  public final LinearLayout linearSecondary;

  public final LinearLayout linearTertiary;

  public final ConstraintLayout constraintContainer;

  /**
   * Holds the nested binding that ToolbarBinding.bind built from the included view, not the
   * included view itself.
   */
  public final ToolbarBinding includedControls;

  public final AppCompatTextView label1;

  public final AppCompatTextView label2;

  public final AppCompatTextView label3;

  public final AppCompatTextView label4;

  public final AppCompatTextView label5;

  public final AppCompatTextView label6;

  public final AppCompatTextView label7;

  public final AppCompatTextView label8;

  public final AppCompatTextView label9;

  public final AppCompatTextView label10;

  public final AppCompatTextView label11;

  public final AppCompatTextView label12;

  public final AppCompatTextView label13;

  public final AppCompatTextView label14;

  public final AppCompatTextView label15;

  public final AppCompatTextView label16;

  public final AppCompatTextView label17;

  public final AppCompatTextView label18;

  public final AppCompatTextView label19;

  /**
   * Only stores references, because bind does every null check beforehand. The parameter order
   * must match the argument order of the call at the end of bind's lookup block, since most
   * parameters share a type and a swap would still compile.
   */
  private ItemCardBinding(RelativeLayout root, AppCompatCheckBox checkBox, CardView llPlan1,
      CardView llPlan2, CardView llPlan3, CardView llPlan4,
      AppCompatImageView imagePrimary, AppCompatImageView imageSecondary,
      LinearLayout linearPrimary, LinearLayout linearSecondary, LinearLayout linearTertiary,
      ConstraintLayout constraintContainer, ToolbarBinding includedControls,
      AppCompatTextView label1, AppCompatTextView label2, AppCompatTextView label3,
      AppCompatTextView label4, AppCompatTextView label5, AppCompatTextView label6,
      AppCompatTextView label7, AppCompatTextView label8, AppCompatTextView label9,
      AppCompatTextView label10, AppCompatTextView label11, AppCompatTextView label12,
      AppCompatTextView label13, AppCompatTextView label14, AppCompatTextView label15,
      AppCompatTextView label16, AppCompatTextView label17, AppCompatTextView label18,
      AppCompatTextView label19) {
    this.root = root;
    this.checkBox = checkBox;
    this.llPlan1 = llPlan1;
    this.llPlan2 = llPlan2;
    this.llPlan3 = llPlan3;
    this.llPlan4 = llPlan4;
    this.imagePrimary = imagePrimary;
    this.imageSecondary = imageSecondary;
    this.linearPrimary = linearPrimary;
    this.linearSecondary = linearSecondary;
    this.linearTertiary = linearTertiary;
    this.constraintContainer = constraintContainer;
    this.includedControls = includedControls;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.label10 = label10;
    this.label11 = label11;
    this.label12 = label12;
    this.label13 = label13;
    this.label14 = label14;
    this.label15 = label15;
    this.label16 = label16;
    this.label17 = label17;
    this.label18 = label18;
    this.label19 = label19;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is not attached
   * anywhere.
   */
  public static ItemCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to LayoutInflater so that the inflated root is returned instead of the
   * parent. A given parent only supplies layout params; attaching is done by the explicit addView
   * below.
   */
  public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.itemCard, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true. The root is added before
      // bind runs.
      parent.addView(root);
    }
    // Returns whatever bind produces, so a layout missing any required child throws here instead
    // of returning a partial binding.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the expected IDs, whether freshly inflated or taken
   * from elsewhere. The view itself must be a RelativeLayout.
   */
  public static ItemCardBinding bind(View view) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Each break leaves this labeled block with id still holding the failed lookup's ID and skips
    // the constructor call. The block can only end by a return or a break, so the code after it
    // runs only on failure.
    missingId: {
      id = ViewIds.itemCardCheckBox;
      // findChildViewById searches the children of view and their descendants but not view itself,
      // and returns null when view is not a ViewGroup. The result type comes from the variable, so
      // a view of another class under this ID throws ClassCastException instead of yielding null.
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(view, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ViewIds.itemCardCardPrimary;
      CardView llPlan1 = ViewBindings.findChildViewById(view, id);
      if (llPlan1 == null) {
        break missingId;
      }

      id = ViewIds.itemCardCardSecondary;
      CardView llPlan2 = ViewBindings.findChildViewById(view, id);
      if (llPlan2 == null) {
        break missingId;
      }

      id = ViewIds.itemCardCardTertiary;
      CardView llPlan3 = ViewBindings.findChildViewById(view, id);
      if (llPlan3 == null) {
        break missingId;
      }

      id = ViewIds.itemCardCardQuaternary;
      CardView llPlan4 = ViewBindings.findChildViewById(view, id);
      if (llPlan4 == null) {
        break missingId;
      }

      id = ViewIds.itemCardImagePrimary;
      AppCompatImageView imagePrimary = ViewBindings.findChildViewById(view, id);
      if (imagePrimary == null) {
        break missingId;
      }

      id = ViewIds.itemCardImageSecondary;
      AppCompatImageView imageSecondary = ViewBindings.findChildViewById(view, id);
      if (imageSecondary == null) {
        break missingId;
      }

      id = ViewIds.itemCardLinearPrimary;
      LinearLayout linearPrimary = ViewBindings.findChildViewById(view, id);
      if (linearPrimary == null) {
        break missingId;
      }

      id = ViewIds.itemCardLinearSecondary;
      LinearLayout linearSecondary = ViewBindings.findChildViewById(view, id);
      if (linearSecondary == null) {
        break missingId;
      }

      id = ViewIds.itemCardLinearTertiary;
      LinearLayout linearTertiary = ViewBindings.findChildViewById(view, id);
      if (linearTertiary == null) {
        break missingId;
      }

      id = ViewIds.itemCardConstraintContainer;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(view, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = ViewIds.includedControls;
      // Looked up as a plain View because it is turned into a nested binding just below.
      // ViewIds.includedControls is the same constant that the other layouts in this package use
      // for their included controls.
      View includedControls = ViewBindings.findChildViewById(view, id);
      if (includedControls == null) {
        break missingId;
      }
      // Runs only after the included view was found, so a missing include is reported by its own
      // ID here.
      ToolbarBinding binding_includedControls = ToolbarBinding.bind(includedControls);

      // Labels are checked in numeric order. If label3 and label7 are both absent, the exception
      // names ViewIds.itemCardLabel3 and label7 is never looked up.
      id = ViewIds.itemCardLabel1;
      AppCompatTextView label1 = ViewBindings.findChildViewById(view, id);
      if (label1 == null) {
        break missingId;
      }

      id = ViewIds.itemCardLabel2;
      AppCompatTextView label2 = ViewBindings.findChildViewById(view, id);
      if (label2 == null) {
        break missingId;
      }

      id = ViewIds.itemCardLabel3;
      AppCompatTextView label3 = ViewBindings.findChildViewById(view, id);
      if (label3 == null) {
        break missingId;
      }

      id = ViewIds.itemCardLabel4;
      AppCompatTextView label4 = ViewBindings.findChildViewById(view, id);
      if (label4 == null) {
        break missingId;
      }

      id = ViewIds.itemCardLabel5;
      AppCompatTextView label5 = ViewBindings.findChildViewById(view, id);
      if (label5 == null) {
        break missingId;
      }

      id = ViewIds.itemCardLabel6;
      AppCompatTextView label6 = ViewBindings.findChildViewById(view, id);
      if (label6 == null) {
        break missingId;
      }

      id = ViewIds.itemCardLabel7;
      AppCompatTextView label7 = ViewBindings.findChildViewById(view, id);
      if (label7 == null) {
        break missingId;
      }

      id = ViewIds.itemCardLabel8;
      AppCompatTextView label8 = ViewBindings.findChildViewById(view, id);
      if (label8 == null) {
        break missingId;
      }

      id = ViewIds.itemCardLabel9;
      AppCompatTextView label9 = ViewBindings.findChildViewById(view, id);
      if (label9 == null) {
        break missingId;
      }

      id = ViewIds.itemCardLabel10;
      AppCompatTextView label10 = ViewBindings.findChildViewById(view, id);
      if (label10 == null) {
        break missingId;
      }

      id = ViewIds.itemCardLabel11;
      AppCompatTextView label11 = ViewBindings.findChildViewById(view, id);
      if (label11 == null) {
        break missingId;
      }

      id = ViewIds.itemCardLabel12;
      AppCompatTextView label12 = ViewBindings.findChildViewById(view, id);
      if (label12 == null) {
        break missingId;
      }

      id = ViewIds.itemCardLabel13;
      AppCompatTextView label13 = ViewBindings.findChildViewById(view, id);
      if (label13 == null) {
        break missingId;
      }

      id = ViewIds.itemCardLabel14;
      AppCompatTextView label14 = ViewBindings.findChildViewById(view, id);
      if (label14 == null) {
        break missingId;
      }

      id = ViewIds.itemCardLabel15;
      AppCompatTextView label15 = ViewBindings.findChildViewById(view, id);
      if (label15 == null) {
        break missingId;
      }

      id = ViewIds.itemCardLabel16;
      AppCompatTextView label16 = ViewBindings.findChildViewById(view, id);
      if (label16 == null) {
        break missingId;
      }

      id = ViewIds.itemCardLabel17;
      AppCompatTextView label17 = ViewBindings.findChildViewById(view, id);
      if (label17 == null) {
        break missingId;
      }

      id = ViewIds.itemCardLabel18;
      AppCompatTextView label18 = ViewBindings.findChildViewById(view, id);
      if (label18 == null) {
        break missingId;
      }

      id = ViewIds.itemCardLabel19;
      AppCompatTextView label19 = ViewBindings.findChildViewById(view, id);
      if (label19 == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds. A missing child is therefore reported
      // by ID before a root of the wrong class could raise ClassCastException.
      return new ItemCardBinding((RelativeLayout) view, checkBox, llPlan1, llPlan2,
          llPlan3, llPlan4, imagePrimary, imageSecondary, linearPrimary,
          linearSecondary, linearTertiary, constraintContainer, binding_includedControls, label1,
          label2, label3, label4, label5, label6, label7, label8, label9, label10, label11, label12,
          label13, label14, label15, label16, label17, label18, label19);
    }
    // Reached only through a break. getResourceName turns the int ID into its package:type/entry
    // name for the message.
    String missingId = view.getResources().getResourceName(id);
    // For example, if only label5 is absent, the message is "Missing required view with ID: "
    // followed by the resource name of ViewIds.itemCardLabel5.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
