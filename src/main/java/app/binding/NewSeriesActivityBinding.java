/*
 * Binds the views of new_series_activity_layout into typed fields for a series screen. inflate
 * builds the view tree and hands its root to bind, which resolves every id in one fixed order. A
 * missing required view ends binding with a NullPointerException that names the first such id.
 * Four lookups may return null, and their fields are marked @Nullable. Two ids point at included
 * layouts; bind wraps each of those views in its own binding class, so callers reach the nested
 * children through contentNotAvailableLayout and contentProgressBar. The root is kept as a plain
 * View, so bind performs no cast on it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.welmeren.presentation.components.CollapsibleText;

import tv.accedo.ott.flow.demand.africa.R;

public final class NewSeriesActivityBinding {
    /**
     * Returned by getRoot. Because it is typed as View rather than a specific layout class, bind
     * accepts whatever root the layout produces without a cast.
     */
    private final View rootView;

    @NonNull
    public final TextView addToWatchlistTv;

    @NonNull
    public final TextView buyProductButton;

    @NonNull
    public final CollapsibleText collapsibleDescriptionTv;

    /**
     * Null when the inflated layout has no view with the collapsingToolbar id. bind stores the
     * lookup result without checking it, so callers must test this field before use.
     */
    @Nullable
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final LinearLayout contentBlockBanner;

    @NonNull
    public final TextView contentBlockText;

    /**
     * Holds the binding that ContentNotAvailableBinding.bind built from the view found under
     * content_not_available_layout, not that view itself, so the included layout's children are
     * read through this object.
     */
    @NonNull
    public final ContentNotAvailableBinding contentNotAvailableLayout;

    @NonNull
    public final View contentPanel;

    /**
     * Like contentNotAvailableLayout, this is a nested binding wrapping the view found under
     * content_progress_bar.
     */
    @NonNull
    public final ContentProgressBarBinding contentProgressBar;

    /**
     * May be null: bind stores whatever the ctas_flow lookup returns without a check.
     */
    @Nullable
    public final Flow ctasFlow;

    @NonNull
    public final TextView donateButton;

    @NonNull
    public final FragmentContainerView inlinePlayerContainer;

    /**
     * Required, unlike ctasFlow: a layout without labels_flow makes bind throw.
     */
    @NonNull
    public final Flow labelsFlow;

    /**
     * May be null, like leftPane below; both are stored unchecked, so code that touches them must
     * handle their absence.
     */
    @Nullable
    public final ConstraintLayout landscapeScrollContainer;

    @Nullable
    public final ScrollView leftPane;

    @NonNull
    public final ImageView lockIcon;

    @NonNull
    public final TextView pdfTv;

    @NonNull
    public final TextView seasonCountTv;

    @NonNull
    public final TextView seasonPickerButton;

    @NonNull
    public final TextView seriesAlternativeLoginButton;

    @NonNull
    public final ImageView seriesAnimatedTick;

    @NonNull
    public final TextView seriesBuyButton;

    @NonNull
    public final RecyclerView seriesGridListRecycler;

    @NonNull
    public final ImageView seriesHeaderImage;

    @NonNull
    public final RecyclerView seriesListRecycler;

    @NonNull
    public final Button seriesLoginButton;

    @NonNull
    public final Button seriesSubscribeButton;

    @NonNull
    public final TextView seriesTitleTv;

    @NonNull
    public final ProgressBar seriesWatchlistProgress;

    @NonNull
    public final TextView showGenreTv;

    @NonNull
    public final Button showGuidance;

    @NonNull
    public final TextView showRatingTv;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView trailerTv;

    /**
     * Private, so instances come only from bind. Many adjacent parameters share a type, such as
     * the runs of TextView and Button. A swapped argument in the call at the end of bind would
     * still compile, so the order of that call is what puts each view in its matching field.
     */
    private NewSeriesActivityBinding(@NonNull View rootView,
            @NonNull TextView addToWatchlistTv, @NonNull TextView buyProductButton,
            @NonNull CollapsibleText collapsibleDescriptionTv,
            @Nullable CollapsingToolbarLayout collapsingToolbar,
            @NonNull LinearLayout contentBlockBanner, @NonNull TextView contentBlockText,
            @NonNull ContentNotAvailableBinding contentNotAvailableLayout,
            @NonNull View contentPanel, @NonNull ContentProgressBarBinding contentProgressBar,
            @Nullable Flow ctasFlow, @NonNull TextView donateButton,
            @NonNull FragmentContainerView inlinePlayerContainer, @NonNull Flow labelsFlow,
            @Nullable ConstraintLayout landscapeScrollContainer, @Nullable ScrollView leftPane,
            @NonNull ImageView lockIcon, @NonNull TextView pdfTv,
            @NonNull TextView seasonCountTv, @NonNull TextView seasonPickerButton,
            @NonNull TextView seriesAlternativeLoginButton,
            @NonNull ImageView seriesAnimatedTick, @NonNull TextView seriesBuyButton,
            @NonNull RecyclerView seriesGridListRecycler, @NonNull ImageView seriesHeaderImage,
            @NonNull RecyclerView seriesListRecycler, @NonNull Button seriesLoginButton,
            @NonNull Button seriesSubscribeButton, @NonNull TextView seriesTitleTv,
            @NonNull ProgressBar seriesWatchlistProgress, @NonNull TextView showGenreTv,
            @NonNull Button showGuidance, @NonNull TextView showRatingTv,
            @NonNull TabLayout tabLayout, @NonNull TextView trailerTv) {
        this.rootView = rootView;
        this.addToWatchlistTv = addToWatchlistTv;
        this.buyProductButton = buyProductButton;
        this.collapsibleDescriptionTv = collapsibleDescriptionTv;
        this.collapsingToolbar = collapsingToolbar;
        this.contentBlockBanner = contentBlockBanner;
        this.contentBlockText = contentBlockText;
        this.contentNotAvailableLayout = contentNotAvailableLayout;
        this.contentPanel = contentPanel;
        this.contentProgressBar = contentProgressBar;
        this.ctasFlow = ctasFlow;
        this.donateButton = donateButton;
        this.inlinePlayerContainer = inlinePlayerContainer;
        this.labelsFlow = labelsFlow;
        this.landscapeScrollContainer = landscapeScrollContainer;
        this.leftPane = leftPane;
        this.lockIcon = lockIcon;
        this.pdfTv = pdfTv;
        this.seasonCountTv = seasonCountTv;
        this.seasonPickerButton = seasonPickerButton;
        this.seriesAlternativeLoginButton = seriesAlternativeLoginButton;
        this.seriesAnimatedTick = seriesAnimatedTick;
        this.seriesBuyButton = seriesBuyButton;
        this.seriesGridListRecycler = seriesGridListRecycler;
        this.seriesHeaderImage = seriesHeaderImage;
        this.seriesListRecycler = seriesListRecycler;
        this.seriesLoginButton = seriesLoginButton;
        this.seriesSubscribeButton = seriesSubscribeButton;
        this.seriesTitleTv = seriesTitleTv;
        this.seriesWatchlistProgress = seriesWatchlistProgress;
        this.showGenreTv = showGenreTv;
        this.showGuidance = showGuidance;
        this.showRatingTv = showRatingTv;
        this.tabLayout = tabLayout;
        this.trailerTv = trailerTv;
    }

    /**
     * Returns the same root view that bind received; when built through inflate, that is the top
     * view of new_series_activity_layout.
     */
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attach request, so the root receives no LayoutParams derived from a
     * parent; the caller attaches it wherever needed.
     */
    @NonNull
    public static NewSeriesActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewSeriesActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than parent, while
        // a non-null parent still supplies LayoutParams for it. Adding the view manually
        // afterwards means bind always receives the layout root.
        View root = inflater.inflate(R.layout.new_series_activity_layout, parent, false);
        // addView is called on parent, so passing attachToParent as true requires a non-null
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewSeriesActivityBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress. Every break leaves the labeled block with id still set to
        // the missing view's id, and the code after the block turns it into the error message.
        int id;
        missingId: {
            id = R.id.add_to_watchlist_tv;
            TextView addToWatchlistTv = ViewBindings.findChildViewById(rootView, id);
            if (addToWatchlistTv == null) {
                break missingId;
            }

            id = R.id.buy_product_button;
            TextView buyProductButton = ViewBindings.findChildViewById(rootView, id);
            if (buyProductButton == null) {
                break missingId;
            }

            id = R.id.collapsible_description_tv;
            CollapsibleText collapsibleDescriptionTv = ViewBindings.findChildViewById(rootView, id);
            if (collapsibleDescriptionTv == null) {
                break missingId;
            }

            // Optional view; may be null.
            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);

            // Reassigning id here means an absent optional view before this point never reaches
            // the error message; only a failed required lookup breaks out, and it sets id first.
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

            id = R.id.content_not_available_layout;
            // Found as a plain View and wrapped afterwards. The null check runs before the nested
            // bind, so a missing include is reported under this id.
            View contentNotAvailableLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentNotAvailableLayout == null) {
                break missingId;
            }
            // The nested bind resolves the included layout's own children, and its result, not the
            // raw view, goes into the constructor.
            ContentNotAvailableBinding binding_contentNotAvailableLayout = ContentNotAvailableBinding.bind(contentNotAvailableLayout);

            id = R.id.content_panel;
            View contentPanel = ViewBindings.findChildViewById(rootView, id);
            if (contentPanel == null) {
                break missingId;
            }

            id = R.id.content_progress_bar;
            View contentProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (contentProgressBar == null) {
                break missingId;
            }
            // Same pattern as content_not_available_layout: the check comes first, then the view
            // is wrapped in its own binding.
            ContentProgressBarBinding binding_contentProgressBar = ContentProgressBarBinding.bind(contentProgressBar);

            // Optional view; may be null.
            id = R.id.ctas_flow;
            Flow ctasFlow = ViewBindings.findChildViewById(rootView, id);

            id = R.id.donate_button;
            TextView donateButton = ViewBindings.findChildViewById(rootView, id);
            if (donateButton == null) {
                break missingId;
            }

            id = R.id.inline_player_container;
            FragmentContainerView inlinePlayerContainer = ViewBindings.findChildViewById(rootView, id);
            if (inlinePlayerContainer == null) {
                break missingId;
            }

            id = R.id.labels_flow;
            // This Flow is required, while ctas_flow above is not; the difference is only in
            // whether a null check follows the lookup.
            Flow labelsFlow = ViewBindings.findChildViewById(rootView, id);
            if (labelsFlow == null) {
                break missingId;
            }

            // Optional views; may be null.
            id = R.id.landscape_scroll_container;
            ConstraintLayout landscapeScrollContainer = ViewBindings.findChildViewById(rootView, id);

            id = R.id.left_pane;
            ScrollView leftPane = ViewBindings.findChildViewById(rootView, id);

            id = R.id.lock_icon;
            ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
            if (lockIcon == null) {
                break missingId;
            }

            id = R.id.pdf_tv;
            TextView pdfTv = ViewBindings.findChildViewById(rootView, id);
            if (pdfTv == null) {
                break missingId;
            }

            id = R.id.season_count_tv;
            TextView seasonCountTv = ViewBindings.findChildViewById(rootView, id);
            if (seasonCountTv == null) {
                break missingId;
            }

            id = R.id.season_picker_button;
            TextView seasonPickerButton = ViewBindings.findChildViewById(rootView, id);
            if (seasonPickerButton == null) {
                break missingId;
            }

            id = R.id.series_alternative_login_button;
            TextView seriesAlternativeLoginButton = ViewBindings.findChildViewById(rootView, id);
            if (seriesAlternativeLoginButton == null) {
                break missingId;
            }

            id = R.id.seriesAnimatedTick;
            ImageView seriesAnimatedTick = ViewBindings.findChildViewById(rootView, id);
            if (seriesAnimatedTick == null) {
                break missingId;
            }

            id = R.id.series_buy_button;
            TextView seriesBuyButton = ViewBindings.findChildViewById(rootView, id);
            if (seriesBuyButton == null) {
                break missingId;
            }

            id = R.id.series_grid_list_recycler;
            RecyclerView seriesGridListRecycler = ViewBindings.findChildViewById(rootView, id);
            if (seriesGridListRecycler == null) {
                break missingId;
            }

            id = R.id.series_header_image;
            ImageView seriesHeaderImage = ViewBindings.findChildViewById(rootView, id);
            if (seriesHeaderImage == null) {
                break missingId;
            }

            id = R.id.series_list_recycler;
            RecyclerView seriesListRecycler = ViewBindings.findChildViewById(rootView, id);
            if (seriesListRecycler == null) {
                break missingId;
            }

            id = R.id.series_login_button;
            Button seriesLoginButton = ViewBindings.findChildViewById(rootView, id);
            if (seriesLoginButton == null) {
                break missingId;
            }

            id = R.id.series_subscribe_button;
            Button seriesSubscribeButton = ViewBindings.findChildViewById(rootView, id);
            if (seriesSubscribeButton == null) {
                break missingId;
            }

            id = R.id.series_title_tv;
            TextView seriesTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (seriesTitleTv == null) {
                break missingId;
            }

            id = R.id.series_watchlist_progress;
            ProgressBar seriesWatchlistProgress = ViewBindings.findChildViewById(rootView, id);
            if (seriesWatchlistProgress == null) {
                break missingId;
            }

            // The field name and the id differ here: showGenreTv is filled from show_genre, and
            // showRatingTv below is filled from show_rating. A missing view is reported under the
            // id, and layout edits must keep these exact ids.
            id = R.id.show_genre;
            TextView showGenreTv = ViewBindings.findChildViewById(rootView, id);
            if (showGenreTv == null) {
                break missingId;
            }

            id = R.id.show_guidance;
            Button showGuidance = ViewBindings.findChildViewById(rootView, id);
            if (showGuidance == null) {
                break missingId;
            }

            id = R.id.show_rating;
            TextView showRatingTv = ViewBindings.findChildViewById(rootView, id);
            if (showRatingTv == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.trailer_tv;
            TextView trailerTv = ViewBindings.findChildViewById(rootView, id);
            if (trailerTv == null) {
                break missingId;
            }

            // Reached only when all 30 required lookups succeeded; the four optional fields may
            // still carry null into the constructor.
            return new NewSeriesActivityBinding(rootView, addToWatchlistTv, buyProductButton,
                    collapsibleDescriptionTv, collapsingToolbar, contentBlockBanner,
                    contentBlockText, binding_contentNotAvailableLayout, contentPanel,
                    binding_contentProgressBar, ctasFlow, donateButton, inlinePlayerContainer,
                    labelsFlow, landscapeScrollContainer, leftPane, lockIcon, pdfTv,
                    seasonCountTv, seasonPickerButton, seriesAlternativeLoginButton,
                    seriesAnimatedTick, seriesBuyButton, seriesGridListRecycler,
                    seriesHeaderImage, seriesListRecycler, seriesLoginButton, seriesSubscribeButton,
                    seriesTitleTv, seriesWatchlistProgress, showGenreTv, showGuidance, showRatingTv,
                    tabLayout, trailerTv);
        }
        // For example, if lock_icon is missing, the break happens with id holding R.id.lock_icon,
        // and the message ends with id/lock_icon. The lookups after it never run, so further
        // missing views stay unreported until this one is present.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
