/*
 * Binds the new_show_activity_layout view tree to typed fields, so the show screen reaches each
 * view without its own lookups. inflate builds the tree and passes its root to bind, which looks
 * up every id in a fixed order. Views marked @NonNull must exist, and the first one missing aborts
 * bind with a NullPointerException naming it. Views marked @Nullable are stored as null when
 * absent. Two included layouts are wrapped in their own binding classes. The constructor stores
 * each view and then copies the same references into a second set of alias fields, so both names
 * for a view hold one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import tv.accedo.ott.flow.demand.africa.R;
import androidx.viewbinding.ViewBindings;

public final class ShowActivityBinding {
  /**
   * Kept as a plain View because bind never casts the root, so a root of any type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView addToWatchlistTv;

  @Nullable
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final TextView buyProductButton;

  @Nullable
  public final ImageView channelLogo;

  @NonNull
  public final TextView collapsibleDescriptionTv;

  @Nullable
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout contentBlockBanner;

  @NonNull
  public final TextView contentBlockText;

  /**
   * Holds a binding over the included view, not the view itself; errorLayout holds the same
   * instance.
   */
  @NonNull
  public final ContentNotAvailableBinding contentNotAvailableLayout;

  /**
   * Also a nested binding; loadingLayout is the same instance, so both names reach the same
   * included views.
   */
  @NonNull
  public final ContentProgressBarBinding contentProgressBar;

  @Nullable
  public final CoordinatorLayout contentRoot;

  @Nullable
  public final Barrier ctaBarrier;

  /**
   * Required, and exposed again as creditsView; dateTv below is a separate, optional view exposed
   * as airedText.
   */
  @NonNull
  public final TextView dateTime;

  @Nullable
  public final TextView dateTv;

  /**
   * Exposed again as externalProductText.
   */
  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final TextView donateButton;

  /**
   * A ProgressBar, matching the cast in bind; downloadProgress refers to the same object.
   */
  @NonNull
  public final ProgressBar downloadIcon;

  @NonNull
  public final TextView downloadStatusText;

  @Nullable
  public final TextView durationExpirySeparator;

  @Nullable
  public final TextView genreDurationSeparator;

  /**
   * Layout helper views, this guideline and the two barriers, are optional: bind stores null for
   * any that the tree lacks.
   */
  @Nullable
  public final Guideline guidelineLabels;

  @NonNull
  public final FragmentContainerView inlinePlayerContainer;

  @Nullable
  public final Barrier labelsBarrier;

  /**
   * Required, unlike the barrier and guideline helpers next to it, so a tree without labels_flow
   * fails bind.
   */
  @NonNull
  public final Flow labelsFlow;

  @Nullable
  public final ImageView landscapeBackgroundImage;

  /**
   * Optional, and also exposed as contentLayout, so contentLayout is null in any tree without
   * landscape_scroll_container.
   */
  @Nullable
  public final ConstraintLayout landscapeScrollContainer;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final TextView pdfTv;

  @Nullable
  public final AppCompatTextView relatedTv;

  /**
   * Typed with the library's AnimateHorizontalProgressBar class; watchProgress is the same
   * instance.
   */
  @NonNull
  public final AnimateHorizontalProgressBar resumeProgressBar;

  @NonNull
  public final ImageView seriesHeaderImage;

  @NonNull
  public final TextView seriesTitleTv;

  @Nullable
  public final ImageView shadow;

  /**
   * Kept as a plain View, so a view of any type with this id is accepted.
   */
  @Nullable
  public final View shadowOverlay;

  @Nullable
  public final FrameLayout shadowedTextLayout;

  @NonNull
  public final FrameLayout showAdContainer;

  @NonNull
  public final TextView showAlternativeLoginButton;

  @NonNull
  public final ImageView showAnimatedTick;

  /**
   * Optional, unlike showAdContainer above; bannerAdContainer aliases this one, while adContainer
   * aliases the required one.
   */
  @Nullable
  public final FrameLayout showBottomAdContainer;

  @NonNull
  public final Button showBuyButton;

  @NonNull
  public final TextView showDuration;

  @NonNull
  public final TextView showExpiryReminder;

  @NonNull
  public final TextView showGenre;

  @NonNull
  public final RecyclerView showGridListRecycler;

  @NonNull
  public final Button showGuidance;

  @NonNull
  public final Button showLoginButton;

  @NonNull
  public final TextView showRating;

  @NonNull
  public final TextView showRemainingDuration;

  @NonNull
  public final ProgressBar showWatchlistProgress;

  @Nullable
  public final TabLayout tabLayout;

  @NonNull
  public final TextView trailerTv;

  // The names NewShowActivity reads the views by; each is the same view as the field it names.
  public final ProgressBar watchlistProgress;
  public final ImageView watchlistButton;
  public final TextView watchlistTextButton;
  public final ProgressBar downloadProgress;
  public final TextView downloadText;
  public final ImageView heroImage;
  public final TabLayout tabs;
  /**
   * Holds the nested binding object, not a view, and is the same instance as contentProgressBar.
   */
  public final ContentProgressBarBinding loadingLayout;
  public final ContentNotAvailableBinding errorLayout;
  public final ImageView backgroundImage;
  public final AnimateHorizontalProgressBar watchProgress;
  public final TextView trailerButton;
  public final Button guidanceButton;
  public final TextView genreText;
  public final TextView externalProductText;
  public final TextView expiryText;
  public final TextView expirySeparator;
  public final TextView durationText;
  public final TextView durationSeparator;
  public final TextView certificationText;
  public final TextView titleText;
  public final RecyclerView sectionsList;
  public final Button subscribeButton;
  public final TextView secondaryLoginButton;
  public final TextView restrictionText;
  public final LinearLayout restrictionContainer;
  public final TextView remainingText;
  public final ImageView playButton;
  public final Button loginButton;
  /**
   * Typed as plain View though it holds the CollapsingToolbarLayout, so toolbar-specific calls
   * need a cast, and it may be null.
   */
  public final View header;
  public final TextView descriptionText;
  public final TextView creditsView;
  public final ConstraintLayout contentLayout;
  public final Button buyButton;
  public final FrameLayout bannerAdContainer;
  public final FrameLayout adContainer;
  public final TextView airedText;

  /** Null when the layout has no subtitle view. */
  @Nullable
  public final TextView subtitleText;

  /**
   * Same object as shadowedTextLayout, so it is null whenever that view is absent.
   */
  @Nullable
  public final FrameLayout descriptionExpander;

  /**
   * Private, so a binding can only come from bind, after every required view has been found.
   */
  private ShowActivityBinding(@NonNull View rootView, @NonNull TextView addToWatchlistTv,
      @Nullable AppBarLayout appBar, @NonNull ImageView btnPlay, @NonNull Button btnSubscribe,
      @NonNull TextView buyProductButton, @Nullable ImageView channelLogo,
      @NonNull TextView collapsibleDescriptionTv, @Nullable CollapsingToolbarLayout collapsingToolbar,
      @NonNull LinearLayout contentBlockBanner, @NonNull TextView contentBlockText,
      @NonNull ContentNotAvailableBinding contentNotAvailableLayout,
      @NonNull ContentProgressBarBinding contentProgressBar, @Nullable CoordinatorLayout contentRoot,
      @Nullable Barrier ctaBarrier, @NonNull TextView dateTime, @Nullable TextView dateTv,
      @NonNull TextView disclaimer, @NonNull TextView donateButton,
      @NonNull ProgressBar downloadIcon, @NonNull TextView downloadStatusText,
      @Nullable TextView durationExpirySeparator, @Nullable TextView genreDurationSeparator,
      @Nullable Guideline guidelineLabels, @NonNull FragmentContainerView inlinePlayerContainer,
      @Nullable Barrier labelsBarrier, @NonNull Flow labelsFlow,
      @Nullable ImageView landscapeBackgroundImage,
      @Nullable ConstraintLayout landscapeScrollContainer, @NonNull ImageView lockIcon,
      @NonNull TextView pdfTv, @Nullable AppCompatTextView relatedTv,
      @NonNull AnimateHorizontalProgressBar resumeProgressBar,
      @NonNull ImageView seriesHeaderImage, @NonNull TextView seriesTitleTv,
      @Nullable ImageView shadow, @Nullable View shadowOverlay,
      @Nullable FrameLayout shadowedTextLayout, @NonNull FrameLayout showAdContainer,
      @NonNull TextView showAlternativeLoginButton, @NonNull ImageView showAnimatedTick,
      @Nullable FrameLayout showBottomAdContainer, @NonNull Button showBuyButton,
      @NonNull TextView showDuration, @NonNull TextView showExpiryReminder,
      @NonNull TextView showGenre, @NonNull RecyclerView showGridListRecycler,
      @NonNull Button showGuidance, @NonNull Button showLoginButton, @NonNull TextView showRating,
      @NonNull TextView showRemainingDuration, @NonNull ProgressBar showWatchlistProgress,
      @Nullable TabLayout tabLayout, @NonNull TextView trailerTv) {
    this.rootView = rootView;
    this.addToWatchlistTv = addToWatchlistTv;
    this.appBar = appBar;
    this.btnPlay = btnPlay;
    this.btnSubscribe = btnSubscribe;
    this.buyProductButton = buyProductButton;
    this.channelLogo = channelLogo;
    this.collapsibleDescriptionTv = collapsibleDescriptionTv;
    this.collapsingToolbar = collapsingToolbar;
    this.contentBlockBanner = contentBlockBanner;
    this.contentBlockText = contentBlockText;
    this.contentNotAvailableLayout = contentNotAvailableLayout;
    this.contentProgressBar = contentProgressBar;
    this.contentRoot = contentRoot;
    this.ctaBarrier = ctaBarrier;
    this.dateTime = dateTime;
    this.dateTv = dateTv;
    this.disclaimer = disclaimer;
    this.donateButton = donateButton;
    this.downloadIcon = downloadIcon;
    this.downloadStatusText = downloadStatusText;
    this.durationExpirySeparator = durationExpirySeparator;
    this.genreDurationSeparator = genreDurationSeparator;
    this.guidelineLabels = guidelineLabels;
    this.inlinePlayerContainer = inlinePlayerContainer;
    this.labelsBarrier = labelsBarrier;
    this.labelsFlow = labelsFlow;
    this.landscapeBackgroundImage = landscapeBackgroundImage;
    this.landscapeScrollContainer = landscapeScrollContainer;
    this.lockIcon = lockIcon;
    this.pdfTv = pdfTv;
    this.relatedTv = relatedTv;
    this.resumeProgressBar = resumeProgressBar;
    this.seriesHeaderImage = seriesHeaderImage;
    this.seriesTitleTv = seriesTitleTv;
    this.shadow = shadow;
    this.shadowOverlay = shadowOverlay;
    this.shadowedTextLayout = shadowedTextLayout;
    this.showAdContainer = showAdContainer;
    this.showAlternativeLoginButton = showAlternativeLoginButton;
    this.showAnimatedTick = showAnimatedTick;
    this.showBottomAdContainer = showBottomAdContainer;
    this.showBuyButton = showBuyButton;
    this.showDuration = showDuration;
    this.showExpiryReminder = showExpiryReminder;
    this.showGenre = showGenre;
    this.showGridListRecycler = showGridListRecycler;
    this.showGuidance = showGuidance;
    this.showLoginButton = showLoginButton;
    this.showRating = showRating;
    this.showRemainingDuration = showRemainingDuration;
    this.showWatchlistProgress = showWatchlistProgress;
    this.tabLayout = tabLayout;
    this.trailerTv = trailerTv;
    // From here on, fields are second names for views already stored above; all are final, so each
    // pair stays the same object for the binding's lifetime.
    this.watchlistProgress = showWatchlistProgress;
    this.watchlistButton = showAnimatedTick;
    this.watchlistTextButton = addToWatchlistTv;
    this.downloadProgress = downloadIcon;
    this.downloadText = downloadStatusText;
    this.heroImage = seriesHeaderImage;
    this.tabs = tabLayout;
    this.loadingLayout = contentProgressBar;
    this.errorLayout = contentNotAvailableLayout;
    this.backgroundImage = landscapeBackgroundImage;
    this.watchProgress = resumeProgressBar;
    this.trailerButton = trailerTv;
    this.guidanceButton = showGuidance;
    this.genreText = showGenre;
    this.externalProductText = disclaimer;
    this.expiryText = showExpiryReminder;
    this.expirySeparator = durationExpirySeparator;
    this.durationText = showDuration;
    this.durationSeparator = genreDurationSeparator;
    this.certificationText = showRating;
    this.titleText = seriesTitleTv;
    this.sectionsList = showGridListRecycler;
    this.subscribeButton = btnSubscribe;
    this.secondaryLoginButton = showAlternativeLoginButton;
    this.restrictionText = contentBlockText;
    this.restrictionContainer = contentBlockBanner;
    this.remainingText = showRemainingDuration;
    this.playButton = btnPlay;
    this.loginButton = showLoginButton;
    this.header = collapsingToolbar;
    this.descriptionText = collapsibleDescriptionTv;
    this.creditsView = dateTime;
    this.contentLayout = landscapeScrollContainer;
    this.buyButton = showBuyButton;
    this.bannerAdContainer = showBottomAdContainer;
    this.adContainer = showAdContainer;
    this.airedText = dateTv;
    // subtitle_tv is the one view looked up here with findViewById rather than in bind, so its
    // absence never fails bind; this lookup runs on every construction.
    this.subtitleText = rootView.findViewById(R.id.subtitle_tv);
    this.descriptionExpander = shadowedTextLayout;
  }

  /**
   * Returns the root passed to bind; through inflate this is the inflated layout's top view.
   */
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is a separate addView, so bind sees the same tree either
    // way, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.new_show_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up views in field order, so when several required views are missing the message names
   * only the first in that order.
   */
  @NonNull
  public static ShowActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing required view can be named.
    int id;
    // Each required lookup breaks out of this block on null and drops to the throw below. Optional
    // lookups also overwrite id but never break, so when the throw runs id holds the required view
    // that failed. A tree without btn_play leaves id as R.id.btn_play, even though app_bar was
    // looked up just before it.
    missingId: {
      id = R.id.add_to_watchlist_tv;
      TextView addToWatchlistTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addToWatchlistTv == null) {
        break missingId;
      }

      id = R.id.app_bar;
      // No null check here: a tree without app_bar yields a null appBar and bind carries on.
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);

      id = R.id.btn_play;
      ImageView btnPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_subscribe;
      Button btnSubscribe = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.buy_product_button;
      TextView buyProductButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buyProductButton == null) {
        break missingId;
      }

      id = R.id.channel_logo;
      ImageView channelLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);

      id = R.id.collapsible_description_tv;
      TextView collapsibleDescriptionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (collapsibleDescriptionTv == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);

      id = R.id.content_block_banner;
      LinearLayout contentBlockBanner = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentBlockBanner == null) {
        break missingId;
      }

      id = R.id.content_block_text;
      TextView contentBlockText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentBlockText == null) {
        break missingId;
      }

      id = R.id.content_not_available_layout;
      View contentNotAvailableLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentNotAvailableLayout == null) {
        break missingId;
      }
      // The nested binding is built only once the included view is found, with that view as its
      // root.
      ContentNotAvailableBinding binding_contentNotAvailableLayout = ContentNotAvailableBinding.bind(contentNotAvailableLayout);

      id = R.id.content_progress_bar;
      View contentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (contentProgressBar == null) {
        break missingId;
      }
      ContentProgressBarBinding binding_contentProgressBar = ContentProgressBarBinding.bind(contentProgressBar);

      id = R.id.content_root;
      CoordinatorLayout contentRoot = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);

      id = R.id.cta_barrier;
      Barrier ctaBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);

      id = R.id.date_time;
      TextView dateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = (TextView) ViewBindings.findChildViewById(rootView, id);

      id = R.id.disclaimer;
      TextView disclaimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.donate_button;
      TextView donateButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (donateButton == null) {
        break missingId;
      }

      id = R.id.download_icon;
      ProgressBar downloadIcon = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.download_status_text;
      TextView downloadStatusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadStatusText == null) {
        break missingId;
      }

      id = R.id.duration_expiry_separator;
      TextView durationExpirySeparator = (TextView) ViewBindings.findChildViewById(rootView, id);

      id = R.id.genre_duration_separator;
      TextView genreDurationSeparator = (TextView) ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_labels;
      // Like every cast here, this throws ClassCastException if the id belongs to a view of
      // another type, even for optional lookups.
      Guideline guidelineLabels = (Guideline) ViewBindings.findChildViewById(rootView, id);

      id = R.id.inline_player_container;
      // Required, so every tree this binds must contain inline_player_container as a
      // FragmentContainerView.
      FragmentContainerView inlinePlayerContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (inlinePlayerContainer == null) {
        break missingId;
      }

      id = R.id.labels_barrier;
      Barrier labelsBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);

      id = R.id.labels_flow;
      Flow labelsFlow = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (labelsFlow == null) {
        break missingId;
      }

      id = R.id.landscape_background_image;
      ImageView landscapeBackgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);

      id = R.id.landscape_scroll_container;
      ConstraintLayout landscapeScrollContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

      id = R.id.lock_icon;
      ImageView lockIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.pdf_tv;
      TextView pdfTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pdfTv == null) {
        break missingId;
      }

      id = R.id.related_tv;
      AppCompatTextView relatedTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);

      id = R.id.resume_progress_bar;
      // The view under resume_progress_bar must be an AnimateHorizontalProgressBar or a subclass,
      // or this cast fails.
      AnimateHorizontalProgressBar resumeProgressBar = (AnimateHorizontalProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (resumeProgressBar == null) {
        break missingId;
      }

      id = R.id.series_header_image;
      ImageView seriesHeaderImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (seriesHeaderImage == null) {
        break missingId;
      }

      id = R.id.series_title_tv;
      TextView seriesTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (seriesTitleTv == null) {
        break missingId;
      }

      id = R.id.shadow;
      ImageView shadow = (ImageView) ViewBindings.findChildViewById(rootView, id);

      id = R.id.shadow_overlay;
      // Assigned with no cast, so any view type with this id is accepted.
      View shadowOverlay = ViewBindings.findChildViewById(rootView, id);

      id = R.id.shadowed_text_layout;
      FrameLayout shadowedTextLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);

      id = R.id.show_ad_container;
      FrameLayout showAdContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (showAdContainer == null) {
        break missingId;
      }

      id = R.id.show_alternative_login_button;
      TextView showAlternativeLoginButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showAlternativeLoginButton == null) {
        break missingId;
      }

      id = R.id.showAnimatedTick;
      ImageView showAnimatedTick = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (showAnimatedTick == null) {
        break missingId;
      }

      id = R.id.show_bottom_ad_container;
      FrameLayout showBottomAdContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);

      id = R.id.show_buy_button;
      Button showBuyButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (showBuyButton == null) {
        break missingId;
      }

      id = R.id.show_duration;
      TextView showDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showDuration == null) {
        break missingId;
      }

      id = R.id.show_expiry_reminder;
      TextView showExpiryReminder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showExpiryReminder == null) {
        break missingId;
      }

      id = R.id.show_genre;
      TextView showGenre = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showGenre == null) {
        break missingId;
      }

      id = R.id.show_grid_list_recycler;
      RecyclerView showGridListRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (showGridListRecycler == null) {
        break missingId;
      }

      id = R.id.show_guidance;
      Button showGuidance = (Button) ViewBindings.findChildViewById(rootView, id);
      if (showGuidance == null) {
        break missingId;
      }

      id = R.id.show_login_button;
      Button showLoginButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (showLoginButton == null) {
        break missingId;
      }

      id = R.id.show_rating;
      TextView showRating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showRating == null) {
        break missingId;
      }

      id = R.id.show_remaining_duration;
      TextView showRemainingDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (showRemainingDuration == null) {
        break missingId;
      }

      id = R.id.show_watchlist_progress;
      ProgressBar showWatchlistProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (showWatchlistProgress == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // Optional; when null, the alias tabs is null too.
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);

      id = R.id.trailer_tv;
      TextView trailerTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (trailerTv == null) {
        break missingId;
      }

      // Passes the nested bindings, not the raw included views, for contentNotAvailableLayout and
      // contentProgressBar. Argument order must match the constructor exactly, since many
      // parameters share a type and a swap would still compile.
      return new ShowActivityBinding(rootView, addToWatchlistTv, appBar, btnPlay, btnSubscribe,
          buyProductButton, channelLogo, collapsibleDescriptionTv, collapsingToolbar,
          contentBlockBanner, contentBlockText, binding_contentNotAvailableLayout,
          binding_contentProgressBar, contentRoot, ctaBarrier, dateTime, dateTv, disclaimer,
          donateButton, downloadIcon, downloadStatusText, durationExpirySeparator,
          genreDurationSeparator, guidelineLabels, inlinePlayerContainer, labelsBarrier, labelsFlow,
          landscapeBackgroundImage, landscapeScrollContainer, lockIcon, pdfTv, relatedTv,
          resumeProgressBar, seriesHeaderImage, seriesTitleTv, shadow, shadowOverlay,
          shadowedTextLayout, showAdContainer, showAlternativeLoginButton, showAnimatedTick,
          showBottomAdContainer, showBuyButton, showDuration, showExpiryReminder, showGenre,
          showGridListRecycler, showGuidance, showLoginButton, showRating, showRemainingDuration,
          showWatchlistProgress, tabLayout, trailerTv);
    }
    // getResourceName gives the id's full package:type/name string, so the message names the
    // missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
