/*
 * Wraps the in_app_product_layout tree, rooted at a MaterialCardView, in an object whose seventeen
 * public final fields point at its required child views. Only a three-argument inflate is offered,
 * so callers always state the parent and whether to attach. It inflates, optionally adds the root
 * to the parent, and then calls bind. bind searches the tree for each id in field order; the first
 * missing view aborts with a NullPointerException naming that id, so no partly filled instance can
 * be built.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import tv.accedo.ott.flow.demand.africa.R;

public final class InAppProductBinding {
  /**
   * The card at the top of the tree, exposed only through getRoot.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView allFeaturesLabel;

  @NonNull
  public final TextView hiddenDetailSubtitle;

  @NonNull
  public final TextView hiddenDetailTitle;

  @NonNull
  public final ImageView hiddenDetailsImage;

  @NonNull
  public final ConstraintLayout hiddenExtraDetails;

  /**
   * horizontalLine1 and horizontalLine2 are typed as plain View, so only base View methods such as
   * visibility are available without a cast.
   */
  @NonNull
  public final View horizontalLine1;

  @NonNull
  public final View horizontalLine2;

  @NonNull
  public final ConstraintLayout iapContent;

  /**
   * Typed as AppCompatTextView while the other labels are TextView; the generic lookup is cast to
   * the declared type, so a view of another class under this id throws ClassCastException inside
   * bind.
   */
  @NonNull
  public final AppCompatTextView planDisclaimer;

  /**
   * Bound from R.id.plan_duration_tv, and planPriceText below from R.id.plan_price_tv; neither id
   * matches its field name.
   */
  @NonNull
  public final TextView planDurationText;

  @NonNull
  public final TextView planHighlight1;

  @NonNull
  public final TextView planHighlight2;

  @NonNull
  public final TextView planHighlight3;

  @NonNull
  public final ImageView planImage;

  @NonNull
  public final TextView planPriceText;

  @NonNull
  public final Button subscribeButton;

  @NonNull
  public final Button upsellSkipButton;

  /**
   * Private, so bind is the only way to create an instance, and it passes views only after all
   * seventeen lookups succeed.
   */
  private InAppProductBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView allFeaturesLabel, @NonNull TextView hiddenDetailSubtitle,
      @NonNull TextView hiddenDetailTitle, @NonNull ImageView hiddenDetailsImage,
      @NonNull ConstraintLayout hiddenExtraDetails, @NonNull View horizontalLine1,
      @NonNull View horizontalLine2, @NonNull ConstraintLayout iapContent,
      @NonNull AppCompatTextView planDisclaimer, @NonNull TextView planDurationText,
      @NonNull TextView planHighlight1, @NonNull TextView planHighlight2,
      @NonNull TextView planHighlight3, @NonNull ImageView planImage,
      @NonNull TextView planPriceText, @NonNull Button subscribeButton,
      @NonNull Button upsellSkipButton) {
    this.rootView = rootView;
    this.allFeaturesLabel = allFeaturesLabel;
    this.hiddenDetailSubtitle = hiddenDetailSubtitle;
    this.hiddenDetailTitle = hiddenDetailTitle;
    this.hiddenDetailsImage = hiddenDetailsImage;
    this.hiddenExtraDetails = hiddenExtraDetails;
    this.horizontalLine1 = horizontalLine1;
    this.horizontalLine2 = horizontalLine2;
    this.iapContent = iapContent;
    this.planDisclaimer = planDisclaimer;
    this.planDurationText = planDurationText;
    this.planHighlight1 = planHighlight1;
    this.planHighlight2 = planHighlight2;
    this.planHighlight3 = planHighlight3;
    this.planImage = planImage;
    this.planPriceText = planPriceText;
    this.subscribeButton = subscribeButton;
    this.upsellSkipButton = upsellSkipButton;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload in this binding: a caller wanting a detached view passes a null
   * parent and false.
   */
  @NonNull
  public static InAppProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from it while
    // still returning the card, which bind casts to MaterialCardView.
    View root = inflater.inflate(R.layout.in_app_product_layout, parent, false);
    // With attachToParent true, parent must be non-null; addView puts the card after the parent's
    // existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InAppProductBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Every step writes id before searching, so after a break the variable names the missing view;
    // if plan_highlight_2 is absent, id holds R.id.plan_highlight_2 and no later ids are checked.
    missingId: {
      id = R.id.allFeaturesLabel;
      TextView allFeaturesLabel = ViewBindings.findChildViewById(rootView, id);
      if (allFeaturesLabel == null) {
        break missingId;
      }

      id = R.id.hidden_detail_subtitle;
      TextView hiddenDetailSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (hiddenDetailSubtitle == null) {
        break missingId;
      }

      id = R.id.hidden_detail_title;
      TextView hiddenDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (hiddenDetailTitle == null) {
        break missingId;
      }

      id = R.id.hidden_details_image;
      ImageView hiddenDetailsImage = ViewBindings.findChildViewById(rootView, id);
      if (hiddenDetailsImage == null) {
        break missingId;
      }

      id = R.id.hidden_extra_details;
      ConstraintLayout hiddenExtraDetails = ViewBindings.findChildViewById(rootView, id);
      if (hiddenExtraDetails == null) {
        break missingId;
      }

      id = R.id.horizontal_line_1;
      View horizontalLine1 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine1 == null) {
        break missingId;
      }

      id = R.id.horizontal_line_2;
      View horizontalLine2 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine2 == null) {
        break missingId;
      }

      id = R.id.iap_content;
      ConstraintLayout iapContent = ViewBindings.findChildViewById(rootView, id);
      if (iapContent == null) {
        break missingId;
      }

      id = R.id.plan_disclaimer;
      AppCompatTextView planDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (planDisclaimer == null) {
        break missingId;
      }

      id = R.id.plan_duration_tv;
      TextView planDurationText = ViewBindings.findChildViewById(rootView, id);
      if (planDurationText == null) {
        break missingId;
      }

      id = R.id.plan_highlight_1;
      TextView planHighlight1 = ViewBindings.findChildViewById(rootView, id);
      if (planHighlight1 == null) {
        break missingId;
      }

      id = R.id.plan_highlight_2;
      TextView planHighlight2 = ViewBindings.findChildViewById(rootView, id);
      if (planHighlight2 == null) {
        break missingId;
      }

      id = R.id.plan_highlight_3;
      TextView planHighlight3 = ViewBindings.findChildViewById(rootView, id);
      if (planHighlight3 == null) {
        break missingId;
      }

      id = R.id.planImage;
      ImageView planImage = ViewBindings.findChildViewById(rootView, id);
      if (planImage == null) {
        break missingId;
      }

      id = R.id.plan_price_tv;
      TextView planPriceText = ViewBindings.findChildViewById(rootView, id);
      if (planPriceText == null) {
        break missingId;
      }

      id = R.id.subscribeButton;
      Button subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.upsellSkipButton;
      Button upsellSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (upsellSkipButton == null) {
        break missingId;
      }

      // The root is cast last, after all lookups, so it must be a MaterialCardView or this throws
      // ClassCastException.
      return new InAppProductBinding((MaterialCardView) rootView, allFeaturesLabel,
          hiddenDetailSubtitle, hiddenDetailTitle, hiddenDetailsImage, hiddenExtraDetails,
          horizontalLine1, horizontalLine2, iapContent, planDisclaimer, planDurationText,
          planHighlight1, planHighlight2, planHighlight3, planImage, planPriceText,
          subscribeButton, upsellSkipButton);
    }
    // Reached only by a break; the full resource name of the id, in package:id/entry form, is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
