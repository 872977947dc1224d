/*
 * Binds the in_app_product_v3_layout layout. Its ConstraintLayout root holds a price, a
 * description, a disclaimer, six highlight texts, six highlight icons and a subscribe button.
 * inflate builds the tree and hands it to bind. bind checks sixteen child ids in a fixed order and
 * constructs the object only after all are found, so every field of a returned instance refers to
 * a found view. Only the three-argument inflate exists, so callers always pass a parent and an
 * attach flag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import tv.accedo.ott.flow.demand.africa.R;
import androidx.viewbinding.ViewBindings;

public final class InAppProductBinding2 {
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. bind casts the root and stores it under both fields, so
   * no child is searched for this field.
   */
  public final ConstraintLayout container;

  public final TextView planDescriptionTv;

  public final TextView planDisclaimer;

  public final TextView planHighlight1;

  public final TextView planHighlight2;

  public final TextView planHighlight3;

  public final TextView planHighlight4;

  public final TextView planHighlight5;

  public final TextView planHighlight6;

  /**
   * Each icon is a separate lookup from its text, and bind checks all six texts before any icon.
   * For example, with text 4 and icon 1 both missing, the error names plan_highlight_4.
   */
  public final ImageView planHighlightIcon1;

  public final ImageView planHighlightIcon2;

  public final ImageView planHighlightIcon3;

  public final ImageView planHighlightIcon4;

  public final ImageView planHighlightIcon5;

  public final ImageView planHighlightIcon6;

  public final TextView planPriceTv;

  public final Button subscribeButton;

  private InAppProductBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView planDescriptionTv,
      @NonNull TextView planDisclaimer, @NonNull TextView planHighlight1,
      @NonNull TextView planHighlight2, @NonNull TextView planHighlight3,
      @NonNull TextView planHighlight4, @NonNull TextView planHighlight5,
      @NonNull TextView planHighlight6, @NonNull ImageView planHighlightIcon1,
      @NonNull ImageView planHighlightIcon2, @NonNull ImageView planHighlightIcon3,
      @NonNull ImageView planHighlightIcon4, @NonNull ImageView planHighlightIcon5,
      @NonNull ImageView planHighlightIcon6, @NonNull TextView planPriceTv,
      @NonNull Button subscribeButton) {
    this.rootView = rootView;
    this.container = container;
    this.planDescriptionTv = planDescriptionTv;
    this.planDisclaimer = planDisclaimer;
    this.planHighlight1 = planHighlight1;
    this.planHighlight2 = planHighlight2;
    this.planHighlight3 = planHighlight3;
    this.planHighlight4 = planHighlight4;
    this.planHighlight5 = planHighlight5;
    this.planHighlight6 = planHighlight6;
    this.planHighlightIcon1 = planHighlightIcon1;
    this.planHighlightIcon2 = planHighlightIcon2;
    this.planHighlightIcon3 = planHighlightIcon3;
    this.planHighlightIcon4 = planHighlightIcon4;
    this.planHighlightIcon5 = planHighlightIcon5;
    this.planHighlightIcon6 = planHighlightIcon6;
    this.planPriceTv = planPriceTv;
    this.subscribeButton = subscribeButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InAppProductBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call, and parent, when given, only supplies layout
    // parameters for the root. The addView below needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.in_app_product_v3_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InAppProductBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A null lookup breaks out with id still holding that lookup's id. The normal path returns
    // from inside the block.
    missingId: {
      // The root is cast before any lookup runs. A root that is not a ConstraintLayout therefore
      // throws ClassCastException before any missing-view check.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.plan_description_tv;
      TextView planDescriptionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planDescriptionTv == null) {
        break missingId;
      }

      id = R.id.plan_disclaimer;
      TextView planDisclaimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planDisclaimer == null) {
        break missingId;
      }

      id = R.id.plan_highlight_1;
      TextView planHighlight1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planHighlight1 == null) {
        break missingId;
      }

      id = R.id.plan_highlight_2;
      TextView planHighlight2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planHighlight2 == null) {
        break missingId;
      }

      id = R.id.plan_highlight_3;
      TextView planHighlight3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planHighlight3 == null) {
        break missingId;
      }

      id = R.id.plan_highlight_4;
      TextView planHighlight4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planHighlight4 == null) {
        break missingId;
      }

      id = R.id.plan_highlight_5;
      TextView planHighlight5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planHighlight5 == null) {
        break missingId;
      }

      id = R.id.plan_highlight_6;
      TextView planHighlight6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planHighlight6 == null) {
        break missingId;
      }

      id = R.id.plan_highlight_icon_1;
      ImageView planHighlightIcon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (planHighlightIcon1 == null) {
        break missingId;
      }

      id = R.id.plan_highlight_icon_2;
      ImageView planHighlightIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (planHighlightIcon2 == null) {
        break missingId;
      }

      id = R.id.plan_highlight_icon_3;
      ImageView planHighlightIcon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (planHighlightIcon3 == null) {
        break missingId;
      }

      id = R.id.plan_highlight_icon_4;
      ImageView planHighlightIcon4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (planHighlightIcon4 == null) {
        break missingId;
      }

      id = R.id.plan_highlight_icon_5;
      ImageView planHighlightIcon5 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (planHighlightIcon5 == null) {
        break missingId;
      }

      id = R.id.plan_highlight_icon_6;
      ImageView planHighlightIcon6 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (planHighlightIcon6 == null) {
        break missingId;
      }

      id = R.id.plan_price_tv;
      TextView planPriceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (planPriceTv == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the constructor call means all sixteen child views were
      // found and cast.
      id = R.id.subscribeButton;
      Button subscribeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      // rootView is passed twice: once as the private root and once as container.
      return new InAppProductBinding2((ConstraintLayout) rootView, container, planDescriptionTv,
          planDisclaimer, planHighlight1, planHighlight2, planHighlight3, planHighlight4,
          planHighlight5, planHighlight6, planHighlightIcon1, planHighlightIcon2, planHighlightIcon3,
          planHighlightIcon4, planHighlightIcon5, planHighlightIcon6, planPriceTv, subscribeButton);
    }
    // Reached only after a break. The message names the first missing view in lookup order, for
    // example plan_price_tv when only the price view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
