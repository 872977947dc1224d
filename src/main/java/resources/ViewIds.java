/*
 * Constants that give the code's short names to view ids declared in the app's layouts. Most names
 * drop the layout prefix that the resource id carries.
 */
package resources;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * View ids under the names the code uses.
 */
public abstract class ViewIds {
    /**
     * The three auth-dialog ids do not share one naming style: one is camel case and two use
     * underscores.
     */
    public final static int fragmentContainer = R.id.authFragmentContainer;
    public final static int loadingOverlay = R.id.auth_loading_overlay;
    public final static int toolbar = R.id.auth_dialog_toolbar;
    /**
     * Video and audio each have a tracks, scroll, title and none view, so the track dialog can
     * treat both kinds of track alike by picking one set.
     */
    public final static int videoTracks = R.id.track_selection_video_tracks;
    public final static int videoScroll = R.id.track_selection_video_scroll;
    public final static int videoTitle = R.id.track_selection_video_title;
    public final static int videoNone = R.id.track_selection_video_none;
    public final static int audioTracks = R.id.track_selection_audio_tracks;
    public final static int audioScroll = R.id.track_selection_audio_scroll;
    public final static int audioTitle = R.id.track_selection_audio_title;
    public final static int audioNone = R.id.track_selection_audio_none;
    public final static int closeButton = R.id.track_selection_close;
    /**
     * The countdown and episode-count ids name views in their own layouts, countdownDialog and
     * episodeCountBadge in LayoutIds.
     */
    public final static int countdownMessage = R.id.countdown_message;
    public final static int countdownView = R.id.countdown_view;
    public final static int confirmButton = R.id.countdown_confirm;
    public final static int episodeCountContainer = R.id.episode_count_container;
    public final static int episodeCountText = R.id.episode_count_text;
    public final static int episodeCountIcon = R.id.episode_count_icon;
}
