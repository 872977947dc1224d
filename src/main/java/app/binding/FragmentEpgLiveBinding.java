/*
 * Holds typed references to the views of the fragment_epg_live layout, so callers reach each view
 * without repeated lookups. The inflate overloads build the view tree and hand its root to bind.
 * bind finds each child by ID, wraps two included sub-layouts in their own binding objects, and
 * passes everything to the private constructor. A view marked @NonNull must exist in the inflated
 * layout or bind throws; a view marked @Nullable may be absent and is then stored as null. Once
 * built, the object never changes: its only state is the final view references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welmeren.presentation.components.CollapsibleText;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * The Class FragmentEpgLiveBinding
 */
public final class FragmentEpgLiveBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to ConstraintLayout, so the
   * layout's top-level element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The App bar.
   */
  @Nullable
  public final AppBarLayout appBar;

  /**
   * The Btn play.
   */
  @NonNull
  public final ImageView btnPlay;

  /**
   * The Btn subscribe.
   */
  @NonNull
  public final Button btnSubscribe;

  /**
   * The Buy product button.
   */
  @NonNull
  public final TextView buyProductButton;

  /**
   * The Channel logo.
   */
  @Nullable
  public final ImageView channelLogo;

  /**
   * The Channel switcher.
   */
  @NonNull
  public final RecyclerView channelSwitcher;

  /**
   * The Channel switcher container.
   */
  @Nullable
  public final ConstraintLayout channelSwitcherContainer;

  /**
   * The Collapsing toolbar.
   */
  @Nullable
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * The Content barrier.
   */
  @Nullable
  public final Barrier contentBarrier;

  /**
   * The Content block banner.
   */
  @NonNull
  public final LinearLayout contentBlockBanner;

  /**
   * The Content block text.
   */
  @NonNull
  public final TextView contentBlockText;

  /**
   * The Content not available binding.
   */
  @NonNull
  public final ContentNotAvailableBinding contentNotAvailableBinding;

  /**
   * The Content progress binding.
   */
  @NonNull
  public final ContentProgressBarBinding contentProgressBinding;

  /**
   * The Content root.
   */
  @Nullable
  public final CoordinatorLayout contentRoot;

  /**
   * The Ctas barrier.
   */
  @Nullable
  public final Barrier ctasBarrier;

  /**
   * The Custom collapsible text.
   */
  @Nullable
  public final CollapsibleText customCollapsibleText;

  /**
   * The Date picker button.
   */
  @NonNull
  public final TextView datePickerButton;

  /**
   * The Disclaimer.
   */
  @NonNull
  public final AppCompatTextView disclaimer;

  /**
   * The Donate button.
   */
  @NonNull
  public final TextView donateButton;

  /**
   * The Epg live ad container.
   */
  @Nullable
  public final FrameLayout epgLiveAdContainer;

  /**
   * The Epg live program recycler.
   */
  @NonNull
  public final RecyclerView epgLiveProgramRecycler;

  /**
   * The Epg live title tv.
   */
  @NonNull
  public final TextView epgLiveTitle;

  /**
   * The Epg scrollview.
   */
  @Nullable
  public final ScrollView epgScrollView;

  /**
   * The Guideline labels.
   */
  @Nullable
  public final Guideline guidelineLabels;

  /**
   * The Inline player container.
   */
  @NonNull
  public final FragmentContainerView inlinePlayerContainer;

  /**
   * The Landscape background image.
   */
  @Nullable
  public final ImageView landscapeBackgroundImage;

  /**
   * The Landscape scroll container.
   */
  @Nullable
  public final ConstraintLayout landscapeScrollContainer;

  /**
   * The Layout live icon.
   */
  @NonNull
  public final LinearLayout layoutLiveIcon;

  /**
   * The Live ad container.
   */
  @Nullable
  public final FrameLayout liveAdContainer;

  /**
   * The Live label.
   */
  @NonNull
  public final TextView liveLabel;

  /**
   * The Lock icon.
   */
  @NonNull
  public final ImageView lockIcon;

  /**
   * The Resume progress bar.
   */
  @NonNull
  public final AnimateHorizontalProgressBar resumeProgressBar;

  /**
   * The Series header image.
   */
  @NonNull
  public final ImageView seriesHeaderImage;

  /**
   * The Shadow overlay.
   */
  @Nullable
  public final View shadowOverlay;

  /**
   * The Show ad container.
   */
  @Nullable
  public final FrameLayout showAdContainer;

  /**
   * The Show alternative login button.
   */
  @NonNull
  public final TextView showAlternativeLoginButton;

  /**
   * The Show bottom ad container.
   */
  @Nullable
  public final FrameLayout showBottomAdContainer;

  /**
   * The Show buy button.
   */
  @NonNull
  public final Button showBuyButton;

  /**
   * The Show duration.
   */
  @NonNull
  public final AppCompatTextView showDuration;

  /**
   * The Show guidance.
   */
  @NonNull
  public final Button showGuidance;

  /**
   * The Show login button.
   */
  @NonNull
  public final Button showLoginButton;

  /**
   * The Show rating.
   */
  @NonNull
  public final TextView showRating;

  /**
   * The Synopsis text.
   */
  @Nullable
  public final AppCompatTextView synopsisText;

  private FragmentEpgLiveBinding(@NonNull ConstraintLayout rootView, @Nullable AppBarLayout appBar,
      @NonNull ImageView btnPlay, @NonNull Button btnSubscribe, @NonNull TextView buyProductButton,
      @Nullable ImageView channelLogo, @NonNull RecyclerView channelSwitcher,
      @Nullable ConstraintLayout channelSwitcherContainer,
      @Nullable CollapsingToolbarLayout collapsingToolbar, @Nullable Barrier contentBarrier,
      @NonNull LinearLayout contentBlockBanner, @NonNull TextView contentBlockText,
      @NonNull ContentNotAvailableBinding contentNotAvailableBinding,
      @NonNull ContentProgressBarBinding contentProgressBinding,
      @Nullable CoordinatorLayout contentRoot, @Nullable Barrier ctasBarrier,
      @Nullable CollapsibleText customCollapsibleText, @NonNull TextView datePickerButton,
      @NonNull AppCompatTextView disclaimer, @NonNull TextView donateButton,
      @Nullable FrameLayout epgLiveAdContainer, @NonNull RecyclerView epgLiveProgramRecycler,
      @NonNull TextView epgLiveTitle, @Nullable ScrollView epgScrollView,
      @Nullable Guideline guidelineLabels, @NonNull FragmentContainerView inlinePlayerContainer,
      @Nullable ImageView landscapeBackgroundImage,
      @Nullable ConstraintLayout landscapeScrollContainer, @NonNull LinearLayout layoutLiveIcon,
      @Nullable FrameLayout liveAdContainer, @NonNull TextView liveLabel,
      @NonNull ImageView lockIcon, @NonNull AnimateHorizontalProgressBar resumeProgressBar,
      @NonNull ImageView seriesHeaderImage, @Nullable View shadowOverlay,
      @Nullable FrameLayout showAdContainer, @NonNull TextView showAlternativeLoginButton,
      @Nullable FrameLayout showBottomAdContainer, @NonNull Button showBuyButton,
      @NonNull AppCompatTextView showDuration, @NonNull Button showGuidance,
      @NonNull Button showLoginButton, @NonNull TextView showRating,
      @Nullable AppCompatTextView synopsisText) {
    // These are plain assignments: no view is configured here, so the binding holds the views
    // exactly as inflation produced them.
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnPlay = btnPlay;
    this.btnSubscribe = btnSubscribe;
    this.buyProductButton = buyProductButton;
    this.channelLogo = channelLogo;
    this.channelSwitcher = channelSwitcher;
    this.channelSwitcherContainer = channelSwitcherContainer;
    this.collapsingToolbar = collapsingToolbar;
    this.contentBarrier = contentBarrier;
    this.contentBlockBanner = contentBlockBanner;
    this.contentBlockText = contentBlockText;
    // The two included sub-layouts are stored as their own binding objects, so their children are
    // reached through contentNotAvailableBinding and contentProgressBinding rather than directly.
    this.contentNotAvailableBinding = contentNotAvailableBinding;
    this.contentProgressBinding = contentProgressBinding;
    this.contentRoot = contentRoot;
    this.ctasBarrier = ctasBarrier;
    this.customCollapsibleText = customCollapsibleText;
    this.datePickerButton = datePickerButton;
    this.disclaimer = disclaimer;
    this.donateButton = donateButton;
    this.epgLiveAdContainer = epgLiveAdContainer;
    this.epgLiveProgramRecycler = epgLiveProgramRecycler;
    this.epgLiveTitle = epgLiveTitle;
    this.epgScrollView = epgScrollView;
    this.guidelineLabels = guidelineLabels;
    this.inlinePlayerContainer = inlinePlayerContainer;
    this.landscapeBackgroundImage = landscapeBackgroundImage;
    this.landscapeScrollContainer = landscapeScrollContainer;
    this.layoutLiveIcon = layoutLiveIcon;
    this.liveAdContainer = liveAdContainer;
    this.liveLabel = liveLabel;
    this.lockIcon = lockIcon;
    this.resumeProgressBar = resumeProgressBar;
    this.seriesHeaderImage = seriesHeaderImage;
    this.shadowOverlay = shadowOverlay;
    this.showAdContainer = showAdContainer;
    this.showAlternativeLoginButton = showAlternativeLoginButton;
    this.showBottomAdContainer = showBottomAdContainer;
    this.showBuyButton = showBuyButton;
    this.showDuration = showDuration;
    this.showGuidance = showGuidance;
    this.showLoginButton = showLoginButton;
    this.showRating = showRating;
    this.synopsisText = synopsisText;
  }

  /**
   * Returns the same view that bind received, already cast to ConstraintLayout; this is the view
   * to attach or hand back as the screen's content.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere; the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentEpgLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only to create fitting layout params for the root, because
   * attachToRoot is always false here. If the inflater attached the view itself, it would return
   * the parent, and bind would then search the wrong view; attaching afterwards with addView keeps
   * bind working on the layout's own root.
   */
  @NonNull
  public static FragmentEpgLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_epg_live, parent, false);
    // Passing attachToParent as true with a null parent fails at parent.addView with a
    // NullPointerException, so a caller asking to attach must also supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the IDs in a fixed order, and the id variable always holds the ID currently being
   * looked up. As a result, the first required lookup that fails is the one named in the
   * exception. Example: if btn_play is found but btn_subscribe is not, the block exits with id set
   * to R.id.btn_subscribe, and no later view is examined.
   */
  @NonNull
  public static FragmentEpgLiveBinding bind(@NonNull View rootView) {
    // A missing required view breaks out and is reported by its ID; optional views may be null.
    int id;
    // Each required check can jump out of this labelled block straight to the error code below,
    // skipping construction; the only normal way out is the return statement.
    missingId: {
      id = R.id.app_bar;
      // app_bar has no null check, so a layout without it still binds, and appBar is simply null.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_play;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_subscribe;
      Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.buy_product_button;
      TextView buyProductButton = ViewBindings.findChildViewById(rootView, id);
      if (buyProductButton == null) {
        break missingId;
      }

      // channel_logo is optional, while channel_switcher just below it is required; the null
      // check, not the field's order, decides which views are required.
      id = R.id.channel_logo;
      ImageView channelLogo = ViewBindings.findChildViewById(rootView, id);

      id = R.id.channel_switcher;
      RecyclerView channelSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (channelSwitcher == null) {
        break missingId;
      }

      id = R.id.channel_switcher_container;
      ConstraintLayout channelSwitcherContainer = ViewBindings.findChildViewById(rootView, id);

      // The ID collapsingToolbar uses camelCase while most IDs here use snake_case; each R.id
      // constant must match the XML id exactly, whatever its style.
      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.content_barrier;
      Barrier contentBarrier = ViewBindings.findChildViewById(rootView, id);

      id = R.id.content_block_banner;
      LinearLayout contentBlockBanner = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockBanner == null) {
        break missingId;
      }

      id = R.id.content_block_text;
      TextView contentBlockText = ViewBindings.findChildViewById(rootView, id);
      if (contentBlockText == null) {
        break missingId;
      }

      // content_not_available_layout is the root of an included layout. It must exist before
      // ContentNotAvailableBinding.bind is called on it, and that call then resolves the included
      // layout's own children.
      id = R.id.content_not_available_layout;
      View contentNotAvailableLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentNotAvailableLayout == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so any exception thrown by the nested bind passes
      // straight to the caller.
      ContentNotAvailableBinding binding_contentNotAvailableBinding = ContentNotAvailableBinding.bind(contentNotAvailableLayout);

      // The included progress-bar layout follows the same pattern: its container view is required,
      // then it is wrapped in its own binding.
      id = R.id.content_progress_bar;
      View contentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (contentProgressBar == null) {
        break missingId;
      }
      ContentProgressBarBinding binding_contentProgressBinding = ContentProgressBarBinding.bind(contentProgressBar);

      // content_root, ctas_barrier and custom_collapsible_text are all optional; a layout lacking
      // any of them binds with that field set to null.
      id = R.id.content_root;
      CoordinatorLayout contentRoot = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ctas_barrier;
      Barrier ctasBarrier = ViewBindings.findChildViewById(rootView, id);

      id = R.id.custom_collapsible_text;
      CollapsibleText customCollapsibleText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.date_picker_button;
      TextView datePickerButton = ViewBindings.findChildViewById(rootView, id);
      if (datePickerButton == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      AppCompatTextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.donate_button;
      TextView donateButton = ViewBindings.findChildViewById(rootView, id);
      if (donateButton == null) {
        break missingId;
      }

      // All four ad containers (epg_live_ad_container, live_ad_container, show_ad_container and
      // show_bottom_ad_container) are optional, so any subset of them can be absent from a given
      // layout.
      id = R.id.epg_live_ad_container;
      FrameLayout epgLiveAdContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.epg_live_program_recycler;
      RecyclerView epgLiveProgramRecycler = ViewBindings.findChildViewById(rootView, id);
      if (epgLiveProgramRecycler == null) {
        break missingId;
      }

      // The field is named epgLiveTitle but looks up R.id.epg_live_title_tv. Renaming either the
      // field or the ID means keeping the other in step.
      id = R.id.epg_live_title_tv;
      TextView epgLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (epgLiveTitle == null) {
        break missingId;
      }

      // The same mismatch applies here: the ID epg_scrollview fills the field epgScrollView.
      id = R.id.epg_scrollview;
      ScrollView epgScrollView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_labels;
      Guideline guidelineLabels = ViewBindings.findChildViewById(rootView, id);

      // inline_player_container is required, so the binding cannot be built without this container
      // view.
      id = R.id.inline_player_container;
      FragmentContainerView inlinePlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (inlinePlayerContainer == null) {
        break missingId;
      }

      id = R.id.landscape_background_image;
      ImageView landscapeBackgroundImage = ViewBindings.findChildViewById(rootView, id);

      id = R.id.landscape_scroll_container;
      ConstraintLayout landscapeScrollContainer = ViewBindings.findChildViewById(rootView, id);

      // layoutLiveIcon and liveLabel are required, while the optional views around them are not;
      // reordering these lookups changes which missing view is reported first.
      id = R.id.layoutLiveIcon;
      LinearLayout layoutLiveIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveIcon == null) {
        break missingId;
      }

      id = R.id.live_ad_container;
      FrameLayout liveAdContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.liveLabel;
      TextView liveLabel = ViewBindings.findChildViewById(rootView, id);
      if (liveLabel == null) {
        break missingId;
      }

      id = R.id.lock_icon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.resume_progress_bar;
      AnimateHorizontalProgressBar resumeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (resumeProgressBar == null) {
        break missingId;
      }

      id = R.id.series_header_image;
      ImageView seriesHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (seriesHeaderImage == null) {
        break missingId;
      }

      id = R.id.shadow_overlay;
      View shadowOverlay = ViewBindings.findChildViewById(rootView, id);

      id = R.id.show_ad_container;
      FrameLayout showAdContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.show_alternative_login_button;
      TextView showAlternativeLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (showAlternativeLoginButton == null) {
        break missingId;
      }

      id = R.id.show_bottom_ad_container;
      FrameLayout showBottomAdContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.show_buy_button;
      Button showBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (showBuyButton == null) {
        break missingId;
      }

      id = R.id.show_duration;
      AppCompatTextView showDuration = ViewBindings.findChildViewById(rootView, id);
      if (showDuration == null) {
        break missingId;
      }

      id = R.id.show_guidance;
      Button showGuidance = ViewBindings.findChildViewById(rootView, id);
      if (showGuidance == null) {
        break missingId;
      }

      id = R.id.show_login_button;
      Button showLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (showLoginButton == null) {
        break missingId;
      }

      id = R.id.show_rating;
      TextView showRating = ViewBindings.findChildViewById(rootView, id);
      if (showRating == null) {
        break missingId;
      }

      // synopsis_text is the last lookup and it is optional, so reaching the return below means
      // every required view was found.
      id = R.id.synopsis_text;
      AppCompatTextView synopsisText = ViewBindings.findChildViewById(rootView, id);

      // The root is cast without a check: a root that is not a ConstraintLayout throws
      // ClassCastException here, not the missing-view error. The argument order must match the
      // constructor's parameter list exactly. Several neighbouring parameters share a type, such
      // as Button or TextView, so swapping two of them would still compile.
      return new FragmentEpgLiveBinding((ConstraintLayout) rootView, appBar, btnPlay, btnSubscribe,
          buyProductButton, channelLogo, channelSwitcher, channelSwitcherContainer,
          collapsingToolbar, contentBarrier, contentBlockBanner, contentBlockText,
          binding_contentNotAvailableBinding, binding_contentProgressBinding, contentRoot,
          ctasBarrier, customCollapsibleText, datePickerButton, disclaimer, donateButton,
          epgLiveAdContainer, epgLiveProgramRecycler, epgLiveTitle, epgScrollView, guidelineLabels,
          inlinePlayerContainer, landscapeBackgroundImage, landscapeScrollContainer, layoutLiveIcon,
          liveAdContainer, liveLabel, lockIcon, resumeProgressBar, seriesHeaderImage, shadowOverlay,
          showAdContainer, showAlternativeLoginButton, showBottomAdContainer, showBuyButton,
          showDuration, showGuidance, showLoginButton, showRating, synopsisText);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into its
    // full name, in the form package:id/entry, so the message names the missing view. If the ID is
    // unknown to the root's resources, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here reports the missing view at bind time, rather than letting a
    // null field fail later at its first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
