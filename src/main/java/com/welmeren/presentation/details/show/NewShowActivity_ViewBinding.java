/*
 * Binds NewShowActivity's view fields to views found by id under a source View, and later clears
 * them. The constructor looks up each id once and stores the view on the activity. unbind() drops
 * every one of those references and detaches from the activity, after which this binding cannot be
 * used again. All lookups are required: a layout missing any id, or, for typed lookups, holding a
 * view of another class, stops construction with an exception naming the field.
 */
package com.welmeren.presentation.details.show;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.welmeren.R;

/**
 * Implements ButterKnife's Unbinder so the owner can release the bindings through that interface
 * alone.
 */
public class NewShowActivity_ViewBinding implements Unbinder
{
	/**
	 * Non-null from construction until unbind(); unbind() also uses it to tell whether it has
	 * already run.
	 */
	private NewShowActivity target;

	/**
	 * source must contain every id used below. The first missing id aborts the constructor and
	 * leaves the fields assigned before it in place on the activity.
	 */
	public NewShowActivity_ViewBinding(NewShowActivity target, View source)
	{
		this.target = target;

		target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
		target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
		target.expandableTextView = Utils.findRequiredViewAsType(source, R.id.collapsible_description_tv, "field 'expandableTextView'", TextView.class);
		target.headerImage = Utils.findRequiredViewAsType(source, R.id.series_header_image, "field 'headerImage'", ImageView.class);
		target.channelLogoImage = Utils.findRequiredViewAsType(source, R.id.channel_logo, "field 'channelLogoImage'", ImageView.class);
		target.resumePlayProgress = Utils.findRequiredViewAsType(source, R.id.resume_progress_bar, "field 'resumePlayProgress'", AnimateHorizontalProgressBar.class);
		target.seriesGridRecycler = Utils.findRequiredViewAsType(source, R.id.show_grid_list_recycler, "field 'seriesGridRecycler'", RecyclerView.class);
		target.subtitleTv = Utils.findRequiredViewAsType(source, R.id.subtitle_tv, "field 'subtitleTv'", TextView.class);
		target.titleTv = Utils.findRequiredViewAsType(source, R.id.series_title_tv, "field 'titleTv'", TextView.class);
		// This id and the ones for tabLayout and progressBar come from
		// tv.accedo.ott.flow.demand.africa.R, while the rest come from com.welmeren.R. All of
		// them must resolve in the same inflated layout.
		target.dateTimeVenue = Utils.findRequiredViewAsType(source, tv.accedo.ott.flow.demand.africa.R.id.date_time_venue, "field 'dateTimeVenue'", TextView.class);
		// showRating is bound as a Button, so the layout's show_rating element must be a Button or
		// a subclass of it.
		target.showRating = Utils.findRequiredViewAsType(source, R.id.show_rating, "field 'showRating'", Button.class);
		target.showDuration = Utils.findRequiredViewAsType(source, R.id.show_duration, "field 'showDuration'", TextView.class);
		target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
		target.tabLayout = Utils.findRequiredViewAsType(source, tv.accedo.ott.flow.demand.africa.R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
		target.animatedTick = Utils.findRequiredViewAsType(source, R.id.animatedTick, "field 'animatedTick'", ImageView.class);
		target.addToWatchListTv = Utils.findRequiredViewAsType(source, R.id.add_to_watchlist_tv, "field 'addToWatchListTv'", TextView.class);
		target.watchlistProgress = Utils.findRequiredViewAsType(source, R.id.watchlist_progress, "field 'watchlistProgress'", ProgressBar.class);
		// progressBar, contentBlockBanner and contentNotAvailableView use findRequiredView without
		// a class, so they are stored as plain Views and only their presence is checked.
		target.progressBar = Utils.findRequiredView(source, tv.accedo.ott.flow.demand.africa.R.id.progressBar, "field 'progressBar'");

		// playButton is bound as an ImageView, subscribeButton and loginButton as Buttons, and
		// alternativeLoginButton as a TextView; changing any of those layout elements to another
		// view type makes this constructor throw.
		target.playButton = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'playButton'", ImageView.class);
		target.subscribeButton = Utils.findRequiredViewAsType(source, R.id.btn_subscribe, "field 'subscribeButton'", Button.class);
		target.alternativeLoginButton = Utils.findRequiredViewAsType(source, R.id.text_view_login, "field 'alternativeLoginButton'", TextView.class);
		target.loginButton = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'loginButton'", Button.class);
		target.contentBlockBanner = Utils.findRequiredView(source, R.id.content_block_banner, "field 'contentBlockBanner'");
		target.contentBlockText = Utils.findRequiredViewAsType(source, R.id.content_block_text, "field 'contentBlockText'", TextView.class);
        // downloadIcon is looked up as a ProgressBar, so the layout's download_icon element must
        // be a ProgressBar or a subclass despite the field name.
        target.downloadIcon = Utils.findRequiredViewAsType(source, R.id.download_icon, "field 'downloadIcon'", ProgressBar.class);
        target.downloadStatusText = Utils.findRequiredViewAsType(source, R.id.download_status_text, "field 'downloadStatusText'", TextView.class);
        target.contentNotAvailableView = Utils.findRequiredView(source, R.id.content_not_available_layout, "field 'contentNotAvailableView'");
		target.contentNotAvailableText = Utils.findRequiredViewAsType(source, R.id.content_not_available_tv, "field 'contentNotAvailableText'", TextView.class);
		target.trailerTv = Utils.findRequiredViewAsType(source, R.id.trailer_tv, "field 'trailerTv'", TextView.class);
	}

	/**
	 * Releases the activity's view references; calling it twice is an error, not a no-op.
	 */
	@Override
	public void unbind()
	{
		NewShowActivity target = this.target;
		// A second call finds the reference already cleared and throws, instead of writing nulls
		// into an activity that has already been released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields, so that once unbind starts this binding no longer refers to
		// the activity.
		this.target = null;

		// Each field assigned in the constructor is reset here; a field added above without a
		// matching line here would keep its view referenced by the activity.
		target.appBarLayout = null;
		target.collapsingToolbar = null;
		target.expandableTextView = null;
		target.headerImage = null;
		target.channelLogoImage = null;
		target.resumePlayProgress = null;
		target.seriesGridRecycler = null;
		target.subtitleTv = null;
		target.titleTv = null;
		target.dateTimeVenue = null;
		target.showRating = null;
		target.showDuration = null;
		target.dateTv = null;
		target.tabLayout = null;
		target.animatedTick = null;
		target.addToWatchListTv = null;
		target.watchlistProgress = null;
		target.progressBar = null;
		target.playButton = null;
		target.subscribeButton = null;
		target.alternativeLoginButton = null;
		target.loginButton = null;

		target.contentBlockBanner = null;
		target.contentBlockText = null;
        target.downloadIcon = null;
        target.downloadStatusText = null;
        target.contentNotAvailableView = null;
		target.contentNotAvailableText = null;
		target.trailerTv = null;
	}
}
