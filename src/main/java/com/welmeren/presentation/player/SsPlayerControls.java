/*
 * Custom Media3 player controls that lay out the play, pause, rewind, forward, title, live label,
 * time bar and overlay-ad views for live programmes, on-demand items and ads, in fullscreen,
 * inline and vertical modes. Callers set the mode flags (setInline, setIsTablet, setVertical,
 * setFullscreen) and then hand over the item through setPlaybackItem or setAdItem. Those calls
 * rebuild ConstraintSet connections and visibilities from the shared flags live, adPlaying,
 * fullscreen, inline, tablet and vertical. A player listener and the time bar's scrub listener
 * keep the buttons in step with playback. An embedded WebView shows overlay ads and reports their
 * JavaScript events back through OverlayAdListener.
 */
package com.welmeren.presentation.player;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.media3.ui.TimeBar;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import com.welmeren.common.data.models.api.models.streaming.AmazonSsaiVodSettings;
import com.welmeren.common.presentation.player.SsTimeBar;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.presentation.components.CollapsibleText;

import org.joda.time.DateTime;

import com.welmeren.common.utils.Utils;
import images.ImageLoader;
import kotlin.Unit;
import tv.accedo.ott.flow.demand.africa.R;
import utils.PermissionUtils;
import com.welmeren.common.utils.ResourceProvider;

public class SsPlayerControls extends PlayerControlView {

    /**
     * True between setAdItem and the next setPlaybackItem; while set, setFullscreen leaves the
     * button layout alone and the overlay bridge forwards play and pause events.
     */
    private boolean adPlaying;
    private View.OnClickListener captionsClickListener;
    private TextView captionsButton;
    private boolean captionsVisible;
    private MediaRouteButton castButton;
    /**
     * Starts true, so the controls assume fullscreen until setFullscreen or a fullscreen button
     * click says otherwise.
     */
    private boolean fullscreen = true;

    private TextView liveChannelsButton;

    private View timeBarPlaceholder;

    private boolean liveChannelsVisible;
    private View.OnClickListener liveChannelsClickListener;

    private boolean live;
    private boolean vertical;
    private boolean tablet;
    private boolean inline;

    private ConstraintLayout controlsRoot;
    private ImageView currentProgramImage;
    private TextView titleView;
    private TextView subTitleView;
    private CollapsibleText collapsibleSubTitle;


    private ScrollView infoScrollView;
    private TextView liveLabel;

    private ObjectAnimator infoFadeAnimator;

    private ObjectAnimator infoBackgroundAnimator;
    /**
     * Last text given to the collapsible subtitle in vertical mode; starting as "" means an empty
     * first subtitle is treated as unchanged.
     */
    private String subTitle = "";
    /**
     * Tracks only play and pause requests made through these controls, not pauses started
     * elsewhere on the player.
     */
    private boolean paused = false;

    public SsPlayerControls(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void onPlayClicked(View v) {
        if (getPlayer() != null) {
            getPlayer().play();
            paused = false;
        }
    }

    private void onPauseClicked(View v) {
        if (getPlayer() != null) {
            getPlayer().pause();
            paused = true;
        }
    }

    private void onFullscreenClicked(PlayerView.FullscreenButtonClickListener listener, View v) {
        // The assignment flips the flag first and passes the new value, so a click while
        // fullscreen is true reports false; the layout itself changes only when the listener later
        // calls setFullscreen.
        listener.onFullscreenButtonClick(fullscreen = !fullscreen);
    }

    /**
     * Returns Unit.INSTANCE so the method reference fits the Kotlin-style callback that
     * bindInfoToggle hands to CollapsibleText. The animator exists only after setVertical(true);
     * start fades the background alpha from 204 to 102 and reverse brings it back to 204.
     */
    private Unit toggleInfoAnimation() {
        if (collapsibleSubTitle.isCollapsed()) {
            infoBackgroundAnimator.start();
        } else {
            infoBackgroundAnimator.reverse();
        }

        return Unit.INSTANCE;
    }

    /**
     * Installed as the whole view's click listener in vertical mode only; getPlayer() is not
     * null-checked here. The 0 passed on is View.VISIBLE, though the vertical branch of
     * updateControlsVisibility ignores it.
     */
    private void togglePlayback(View v) {
        paused = !paused;

        if (paused) {
            getPlayer().pause();
        } else {
            getPlayer().play();
        }

        updateControlsVisibility(0, false);

    }

    /**
     * Anchor ids 3, 4, 6 and 7 are ConstraintSet TOP, BOTTOM, START and END. Old edges are cleared
     * first because connect adds to whatever constraints are already there.
     */
    private void applyControlsLayout(boolean live) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(controlsRoot);
        constraintSet.clear(androidx.media3.ui.R.id.exo_rew, 6);
        constraintSet.clear(androidx.media3.ui.R.id.exo_rew, 7);
        constraintSet.clear(androidx.media3.ui.R.id.exo_ffwd, 6);
        constraintSet.clear(androidx.media3.ui.R.id.exo_ffwd, 7);

        constraintSet.clear(androidx.media3.ui.R.id.exo_play, 3);
        constraintSet.clear(androidx.media3.ui.R.id.exo_play, 4);

        constraintSet.clear(androidx.media3.ui.R.id.exo_pause, 3);
        constraintSet.clear(androidx.media3.ui.R.id.exo_pause, 4);

        if (!live) {
            // On-demand: rewind's end is tied to the root's start and forward's start to the
            // root's end, so both sit against the outer edges of the controls root.
            constraintSet.connect(androidx.media3.ui.R.id.exo_rew, 7, R.id.player_controls_root, 6, 0);
            constraintSet.connect(androidx.media3.ui.R.id.exo_ffwd, 6, R.id.player_controls_root, 7, 0);

            // Inline ads, or inline while not fullscreen, centre play and pause vertically on
            // center_placeholder; every other on-demand case ties their top to the root's bottom.
            if (inline && (adPlaying || !fullscreen)) {
                constraintSet.connect(androidx.media3.ui.R.id.exo_play, 3, R.id.center_placeholder, 3, 0);
                constraintSet.connect(androidx.media3.ui.R.id.exo_play, 4, R.id.center_placeholder, 4, 0);

                constraintSet.connect(androidx.media3.ui.R.id.exo_pause, 3, R.id.center_placeholder, 3, 0);
                constraintSet.connect(androidx.media3.ui.R.id.exo_pause, 4, R.id.center_placeholder, 4, 0);
            } else {
                constraintSet.connect(androidx.media3.ui.R.id.exo_play, 3, R.id.player_controls_root, 4, 0);
                constraintSet.connect(androidx.media3.ui.R.id.exo_pause, 3, R.id.player_controls_root, 4, 0);
            }
        } else {
            // Live and ad layouts put rewind between the root's start and the placeholder, forward
            // between the placeholder and the root's end, and play and pause centred on the
            // placeholder.
            constraintSet.connect(androidx.media3.ui.R.id.exo_rew, 7, R.id.center_placeholder, 6, 0);
            constraintSet.connect(androidx.media3.ui.R.id.exo_rew, 6, R.id.player_controls_root, 6, 0);

            constraintSet.connect(androidx.media3.ui.R.id.exo_ffwd, 6, R.id.center_placeholder, 7, 0);
            constraintSet.connect(androidx.media3.ui.R.id.exo_ffwd, 7, R.id.player_controls_root, 7, 0);

            constraintSet.connect(androidx.media3.ui.R.id.exo_play, 3, R.id.center_placeholder, 3, 0);
            constraintSet.connect(androidx.media3.ui.R.id.exo_play, 4, R.id.center_placeholder, 4, 0);

            constraintSet.connect(androidx.media3.ui.R.id.exo_pause, 3, R.id.center_placeholder, 3, 0);
            constraintSet.connect(androidx.media3.ui.R.id.exo_pause, 4, R.id.center_placeholder, 4, 0);
        }

        constraintSet.applyTo(controlsRoot);
    }

    private void updateCaptionsButton() {
        // Showing the button needs captions enabled, fullscreen and not vertical; the click
        // handler does not check vertical.
        captionsButton.setVisibility(captionsVisible && fullscreen && !vertical ? View.VISIBLE : View.GONE);

        if (captionsVisible && captionsClickListener != null && fullscreen) {
            captionsButton.setOnClickListener(captionsClickListener);
        } else {
            captionsButton.setOnClickListener(null);
        }
    }

    private void updateLiveChannelsButton() {
        // Visibility follows the flag alone, but the click handler is attached only in fullscreen,
        // so a visible inline button does nothing when tapped.
        liveChannelsButton.setVisibility(liveChannelsVisible ? View.VISIBLE : View.GONE);

        if (liveChannelsVisible && liveChannelsClickListener != null && fullscreen) {
            liveChannelsButton.setOnClickListener(liveChannelsClickListener);
        } else {
            liveChannelsButton.setOnClickListener(null);
        }
    }

    private void updateLiveLabel(boolean fullscreen) {

        // The parameter shadows the field; setFullscreen passes the same value. Example: a tablet
        // that is not fullscreen hides the label, a phone that is not fullscreen shows it.
        boolean showLiveLabel = !adPlaying && (!tablet || fullscreen);
        liveLabel.setVisibility(showLiveLabel ? View.VISIBLE : View.GONE);

        if (showLiveLabel) {
            // relayout
            ConstraintSet liveLabelSet = new ConstraintSet();
            liveLabelSet.clone((ConstraintLayout) liveLabel.getParent());

            liveLabelSet.clear(R.id.controlsLiveLabel, 6);
            liveLabelSet.clear(R.id.controlsLiveLabel, 7);
            liveLabelSet.clear(R.id.controlsLiveLabel, 4);

            if (fullscreen) {
                // Target id 0 is ConstraintSet.PARENT_ID: fullscreen pins the label to the
                // parent's bottom-end with offsets 18 and 60, without the pulse drawable.
                liveLabelSet.connect(R.id.controlsLiveLabel, 7, 0, 7, PermissionUtils.dpToPx(18));
                liveLabelSet.connect(R.id.controlsLiveLabel, 4, 0, 4, PermissionUtils.dpToPx(60));

                liveLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            else {
                // Not fullscreen: bottom-start of the parent with offsets of 10, plus the animated
                // pulse drawable on the left.
                liveLabelSet.connect(R.id.controlsLiveLabel, 6, 0, 6, PermissionUtils.dpToPx(10));
                liveLabelSet.connect(R.id.controlsLiveLabel, 4, 0, 4, PermissionUtils.dpToPx(10));

                liveLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_pulse_animated_on_label, 0, 0, 0);

            }

            liveLabelSet.applyTo((ConstraintLayout) liveLabel.getParent());
        }
    }

    @Override
    public void hide() {
        super.hide();
        final int visibility = View.GONE;

        // Animates only when not fullscreen; in the non-vertical branch the time bar then hides
        // with animate && !fullscreen, which is just !fullscreen.
        updateControlsVisibility(visibility, !fullscreen);
    }

    public void applyLocalizedLabels(ResourceProvider resourceProvider) {
        liveChannelsButton.setText(resourceProvider.getString(R.string.player_live_channels_button));
        captionsButton.setText(resourceProvider.getString(R.string.player_audio_and_subtitles_button));
        liveLabel.setText(resourceProvider.getString(R.string.label_live_text));
    }

    private WebView overlayWebView;
    private ImageView pauseButton;

    /**
     * Keeps every link the overlay page follows inside the same overlay WebView; returning true
     * stops the WebView's default handling. Both overloads are overridden so older and newer
     * WebView versions behave alike.
     */
    class OverlayWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            overlayWebView.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            overlayWebView.loadUrl(url);
            return true;
        }
    }

    // Receives events emitted by the overlay ad's JavaScript
    private class OverlayJsBridge {

        @JavascriptInterface
        public void emit(String event, String payload) {
            if ("click".equals(event)) {
                overlayAdListener.onOverlayClick();
            } else if ("play".equals(event) && SsPlayerControls.this.adPlaying) {
                overlayAdListener.onOverlayPlay();
            } else if ("pause".equals(event) && SsPlayerControls.this.adPlaying) {
                overlayAdListener.onPause();
            }
        }
    }

    // Keeps the separate play and pause buttons in step with the player
    private final Player.Listener playPauseListener = new Player.Listener() {
        @Override
        public void onEvents(Player player, Player.Events events) {
            // Runs on every batch of player events, so button visibility follows play, pause,
            // buffering and playWhenReady changes.
            n0();
        }
    };

    @Override
    public void setPlayer(Player player) {
        // The listener is removed before super.setPlayer because getPlayer() returns the new
        // player afterwards.
        if (getPlayer() != null) {
            getPlayer().removeListener(playPauseListener);
        }
        super.setPlayer(player);
        if (player != null) {
            player.addListener(playPauseListener);
        }
    }

    /**
     * Vertical mode with playWhenReady hides both buttons; otherwise isPlaying shows pause and not
     * playing shows play. With no player attached nothing changes.
     */
    public void n0() {
        if (vertical && getPlayer() != null && getPlayer().getPlayWhenReady()) {
            playButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.GONE);
        } else if (getPlayer() != null && getPlayer().isPlaying()) {
            playButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.VISIBLE);
        } else if (getPlayer() != null && !getPlayer().isPlaying()) {
            playButton.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.GONE);
        }
    }

    private ImageView fullscreenButton;
    private ImageView closeButton;

    private ImageView playButton;
    private View positionView;
    private View durationView;
    private SsTimeBar timeBar;
    private ImageView ffwdButton;
    private ImageView rewButton;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Turns off the base class's own show and hide animation; updateControlsVisibility runs
        // its own 200 ms fades instead.
        super.setAnimationEnabled(false);

        this.controlsRoot = findViewById(R.id.player_controls_root);

        this.captionsButton = findViewById(R.id.captions_btn);

        this.liveChannelsButton = findViewById(R.id.liveChannels);
        this.timeBarPlaceholder = findViewById(R.id.timebarPlaceholderProgress);

        this.castButton = findViewById(R.id.chromeCastButton);

        this.currentProgramImage = findViewById(R.id.controllerCurrentProgramImage);
        this.titleView = findViewById(R.id.controllerTitle);
        this.subTitleView = findViewById(R.id.controllerSubTitle);

        this.collapsibleSubTitle = findViewById(R.id.controllerCollapsibleSubTitle);
        this.infoScrollView = findViewById(R.id.controllerInfoScrollView);

        this.liveLabel = findViewById(R.id.controlsLiveLabel);

        this.pauseButton = findViewById(androidx.media3.ui.R.id.exo_pause);
        this.ffwdButton = findViewById(androidx.media3.ui.R.id.exo_ffwd);
        this.rewButton = findViewById(androidx.media3.ui.R.id.exo_rew);
        this.playButton = findViewById(androidx.media3.ui.R.id.exo_play);

        this.fullscreenButton = findViewById(R.id.fullscreenButton);
        this.closeButton = findViewById(R.id.playerClose);

        this.positionView = findViewById(androidx.media3.ui.R.id.exo_position);
        this.durationView = findViewById(androidx.media3.ui.R.id.exo_duration);
        // The layout must hold an SsTimeBar under exo_progress, because setVertical, setLive and
        // show/hide are called on it.
        this.timeBar = findViewById(androidx.media3.ui.R.id.exo_progress);

        playButton.setOnClickListener(this::onPlayClicked);
        pauseButton.setOnClickListener(this::onPauseClicked);

        timeBar.addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubStart(TimeBar timeBar, long position) {
                // Alpha 0 hides the play and pause images but keeps their space, so the layout
                // does not jump while scrubbing.
                SsPlayerControls.this.pauseButton.setImageAlpha(0);
                SsPlayerControls.this.playButton.setImageAlpha(0);
                SsPlayerControls.this.ffwdButton.setImageDrawable(null);
                SsPlayerControls.this.rewButton.setImageDrawable(null);
                // Passes the content position at scrub start so the time bar can tell it apart
                // from the scrub position.
                SsPlayerControls.this.timeBar.setCurrentPlayerPosition(SsPlayerControls.this.getPlayer().getContentPosition());

                if (SsPlayerControls.this.vertical) {
                    // infoFadeAnimator exists only once setVertical(true) has run, which the
                    // vertical check covers; the info fades out in 100 ms and returns in 300 ms on
                    // stop.
                    SsPlayerControls.this.infoFadeAnimator.setDuration(100);
                    SsPlayerControls.this.infoFadeAnimator.start();
                }

            }

            @Override
            public void onScrubMove(TimeBar timeBar, long position) {

            }

            @Override
            public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                // Undoes onScrubStart: 255 is full image alpha, and the skip icons are set again
                // because start cleared them.
                SsPlayerControls.this.pauseButton.setImageAlpha(255);
                SsPlayerControls.this.playButton.setImageAlpha(255);
                SsPlayerControls.this.ffwdButton.setImageResource(R.drawable.ic_skip_forwards);
                SsPlayerControls.this.rewButton.setImageResource(R.drawable.ic_skip_backwards);
                if (SsPlayerControls.this.vertical) {
                    SsPlayerControls.this.infoFadeAnimator.setDuration(300);
                    SsPlayerControls.this.infoFadeAnimator.reverse();
                }
            }
        });

        this.overlayWebView = findViewById(R.id.overlayAd);
        this.overlayWebView.getSettings().setJavaScriptEnabled(true);
        this.overlayWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Mixed-content compatibility mode and JavaScript windows let the ad page load its own
        // scripts and popups; the transparent background keeps the video visible behind the
        // overlay.
        this.overlayWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        this.overlayWebView.getSettings().setSupportMultipleWindows(true);
        this.overlayWebView.setBackgroundColor(Color.TRANSPARENT);
        this.overlayWebView.setWebViewClient(new OverlayWebViewClient());
        this.overlayWebView.addJavascriptInterface(new OverlayJsBridge(), "SourceInterface");

    }

    public void setFullscreen(boolean fullscreen) {
        // Set first, because updateCaptionsButton, updateLiveChannelsButton and the visibilities
        // below all read the field.
        this.fullscreen = fullscreen;

        // Make changes to the layout and the buttons
        updateCaptionsButton();
        updateLiveChannelsButton();
        updateLiveLabel(fullscreen);

        titleView.setVisibility(fullscreen ? View.VISIBLE : View.GONE);

        currentProgramImage.setVisibility(inline && !fullscreen ? View.GONE: View.VISIBLE);
        subTitleView.setVisibility(inline && !fullscreen ? View.GONE: View.VISIBLE);

        // Height 30; fullscreen uses 70% of the parent width with a bottom margin of 70, inline
        // uses the full width with no margin. New params replace the time bar's constraints from
        // the layout, so all anchors are given here.
        ConstraintLayout.LayoutParams constraintLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, PermissionUtils.dpToPx(30));
        constraintLayoutParams.startToStart = ConstraintSet.PARENT_ID;
        constraintLayoutParams.endToEnd = ConstraintSet.PARENT_ID;
        constraintLayoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
        constraintLayoutParams.matchConstraintPercentWidth = fullscreen ? 0.7f : 1.f;
        constraintLayoutParams.bottomMargin = fullscreen ? PermissionUtils.dpToPx(70) : 0;

        timeBar.setLayoutParams(constraintLayoutParams);

        fullscreenButton.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
        closeButton.setVisibility(fullscreen ? View.VISIBLE : View.GONE);

        // During an ad the layout setAdItem applied is kept.
        if (!adPlaying) {
            applyControlsLayout(live);
        }
    }

    public void setFullscreenButtonClickListener(PlayerView.FullscreenButtonClickListener listener) {
        // A null listener is ignored, so any earlier handler stays attached.
        if (fullscreenButton != null && listener != null)
        {
            fullscreenButton.setOnClickListener(v -> onFullscreenClicked(listener, v));
        }
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        if (closeButton != null) {
            closeButton.setOnClickListener(listener);
        }
    }

    public void setSubTitle(String subTitle) {
        if (vertical) {
            // Skipping an unchanged text avoids resetting the collapsible view; a null subtitle
            // does not equal the stored one and is set.
            if (!this.subTitle.equals(subTitle)) {
                this.subTitle = subTitle;
                collapsibleSubTitle.setText(subTitle);
                bindInfoToggle();
            }
        } else {
            subTitleView.setText(subTitle);
        }
    }

    public void setTitle(String title) {
        if (vertical) {
            // Resets the info panel before a new title, so a new item starts collapsed with full
            // alpha.
            collapseInfo();
        }
        titleView.setText(title);
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
        timeBar.setVertical(vertical);
        if (vertical) {
            // Tapping anywhere on the controls toggles playback in vertical mode.
            setOnClickListener(this::togglePlayback);
            updateControlsVisibility(View.VISIBLE, false);

            infoFadeAnimator = ObjectAnimator.ofPropertyValuesHolder(infoScrollView, PropertyValuesHolder.ofFloat("alpha", 1.f, 0.f));
            infoFadeAnimator.setTarget(infoScrollView);

            Drawable drawable = infoScrollView.getBackground();
            // Needs a background on infoScrollView. 102 of 255 is 40% opacity and 204 is 80%, the
            // two ends of infoBackgroundAnimator.
            drawable.setAlpha(102);

            infoBackgroundAnimator = ObjectAnimator.ofPropertyValuesHolder(drawable, PropertyValuesHolder.ofInt("alpha", 204, 102));
            infoBackgroundAnimator.setTarget(drawable);
            infoBackgroundAnimator.setDuration(300);
        }
    }

    private void bindInfoToggle() {
        collapsibleSubTitle.setOnClickListener(this::toggleInfoAnimation);
    }

    public void collapseInfo() {
        // Restores alpha 1 and background 102, the values the fade and background animators start
        // or end at when collapsed.
        infoScrollView.setAlpha(1.f);
        infoScrollView.getBackground().setAlpha(102);
        collapsibleSubTitle.setExpanded(false);
    }

    public void updateControlsVisibility(int visibility, boolean animate) {
        // The visibility argument is ignored in vertical mode: the root, title and time bar always
        // show and the side buttons stay hidden.
        if (vertical) {
            controlsRoot.setVisibility(View.VISIBLE);
            setVisibility(View.VISIBLE);
            timeBar.show(animate);

            titleView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(collapsibleSubTitle.getText())){
                collapsibleSubTitle.setVisibility(View.VISIBLE);
            } else {
                collapsibleSubTitle.setVisibility(GONE);
            }

            castButton.setVisibility(GONE);
            closeButton.setVisibility(GONE);

            ffwdButton.setVisibility(GONE);
            rewButton.setVisibility(GONE);
            fullscreenButton.setVisibility(GONE);
            pauseButton.setVisibility(GONE);
            captionsButton.setVisibility(View.GONE);

            // Play shows only when playback is not pending and the pause came through these
            // controls; both must hold.
            if (getPlayer() != null && !getPlayer().getPlayWhenReady() && paused) {
                playButton.setVisibility(View.VISIBLE);
            } else {
                playButton.setVisibility(GONE);
            }
        } else {

            int transitionType = visibility == View.VISIBLE ? Fade.IN : Fade.OUT;
            // Fades the root's children in or out over 200 ms; the view itself stays VISIBLE so
            // only its contents change.
            TransitionManager.beginDelayedTransition(controlsRoot, new Fade(transitionType).setInterpolator(new AccelerateInterpolator()).setDuration(200));

            controlsRoot.setVisibility(visibility);
            setVisibility(View.VISIBLE);

            TransitionManager.beginDelayedTransition(timeBar, new Fade(transitionType).setInterpolator(new AccelerateInterpolator()).setDuration(200));

            if (visibility == View.VISIBLE) {
                timeBar.show(animate);
            } else {
                timeBar.hide(animate && !fullscreen);
            }
        }
    }

    public void setPlaybackItem(PlaybackItem playable, boolean live) {
        this.live = live;
        // Cleared before applyControlsLayout so the non-ad branches and later setFullscreen calls
        // apply.
        adPlaying = false;

        this.currentProgramImage.setVisibility((inline && !fullscreen) ? GONE : View.VISIBLE);

        applyControlsLayout(live);

        timeBarPlaceholder.setVisibility(View.GONE);

        liveLabel.setVisibility((inline && !fullscreen && tablet) ? View.GONE : View.VISIBLE);
        pauseButton.setImageResource(R.drawable.ic_stop_button56dp);

        // Example: a live item inline and not fullscreen gives false, so the bar stays INVISIBLE
        // and keeps its space but is not clickable; on-demand items never show it here.
        boolean showTimeBar = live && (!inline || fullscreen) ;
        timeBar.setVisibility(showTimeBar ? View.VISIBLE : View.INVISIBLE);
        timeBar.setClickable(showTimeBar);
        durationView.setVisibility(View.GONE);
        positionView.setVisibility(View.GONE);

        if (inline && !fullscreen) {
            titleView.setVisibility(View.GONE);
            subTitleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            subTitleView.setVisibility(View.VISIBLE);
            setTitle(playable.getTitle());

            DateTime start = playable.getStartTime();
            DateTime finish = playable.getEndTime();

            final String subTitle;
            // Both start and end times are needed for a time range; otherwise the subtitle is
            // empty.
            if (start != null && finish != null) {
                subTitle = Utils.formatTimeRange(start, finish);
            } else {
                subTitle = "";
            }

            setSubTitle(subTitle);
            setImage(playable.getImageUrl());

        }

        timeBar.setLive(live, true);
    }

    public void setAdItem(PlaybackItem playable, AmazonSsaiVodSettings settings) {
        // Set first so setFullscreen calls during the ad leave the ad layout untouched.
        adPlaying = true;
        this.currentProgramImage.setVisibility(GONE);
        timeBarPlaceholder.setVisibility(GONE);
        liveLabel.setVisibility(GONE);

        setTitle(playable.getTitle());
        // Outside vertical mode this sets null on the plain subtitle view, which clears it.
        setSubTitle(vertical ? playable.getSubtitle() : null);
        pauseButton.setImageResource(R.drawable.ic_player_pausebutton56dp);

        timeBar.setVisibility(View.VISIBLE);
        durationView.setVisibility(vertical? GONE : View.VISIBLE);
        positionView.setVisibility(vertical? GONE : View.VISIBLE);

        timeBar.setLive(false, true);
        // Ads use the centred layout branch even though the time bar is set to non-live.
        applyControlsLayout(true);

        // A null or false setting skips the marker colours; Color.parseColor throws
        // IllegalArgumentException on a colour string it cannot read.
        if(Boolean.TRUE == settings.getAdsCuePointsVisible()) {
            timeBar.setAdMarkerColor(Color.parseColor(settings.unplayedCuePointColour()));
            timeBar.setPlayedAdMarkerColor(Color.parseColor(settings.playedCuePointColour()));
        }
    }

    /**
     * Clears what a previous live item left; the on-demand layout setAdItem set up (Play/Pause with
     * Rewind and Forward beside it, no "LIVE") stays.
     */
    public void clearAdState() {
        // Only the live flag changes; adPlaying stays true until setPlaybackItem clears it.
        live = false;
    }

    public MediaRouteButton showCastButton() {
        this.castButton.setVisibility(View.VISIBLE);
        this.castButton.setPadding(0, 0, 0, 0);
        // Returned so the caller can wire it to a media route selector.
        return castButton;
    }

    public void setCaptionsButton(boolean visible, View.OnClickListener clickListener) {

        this.captionsVisible = visible;
        // Stored so updateCaptionsButton can reapply them whenever fullscreen changes.
        this.captionsClickListener = clickListener;

        updateCaptionsButton();
    }

    public void setLiveChannelsButton(boolean visible, View.OnClickListener clickListener) {
        this.liveChannelsVisible = visible;
        this.liveChannelsClickListener = clickListener;

        updateLiveChannelsButton();
    }

    public interface OverlayAdListener {
        void onOverlayPlay();

        void onPause();

        void onOverlayClick();
    }
    private OverlayAdListener overlayAdListener;

    public void loadOverlayAd(String overlayAdUrl) {
        // A null or empty URL hides the WebView without loading anything.
        if (!TextUtils.isEmpty(overlayAdUrl)) {
            overlayWebView.setVisibility(View.VISIBLE);
            overlayWebView.loadUrl(overlayAdUrl);
        } else {
            overlayWebView.setVisibility(View.GONE);
        }
    }
    public void setOnOverlayAdClickListener(OverlayAdListener overlayAdListener) {
        this.overlayAdListener = overlayAdListener;
    }

    public void resetTimeBar() {
        timeBar.reset();
    }

    public boolean isPaused() {
        return paused;
    }

    public void setImage(String imageUrl) {
        ImageLoader.with(this).load(imageUrl).into(currentProgramImage);
    }

    public void setInline(boolean inline) {
        // Only stored; takes effect at the next setFullscreen or setPlaybackItem call.
        this.inline = inline;
    }

    public void setIsTablet(boolean b) {
        // Only stored; read by updateLiveLabel and setPlaybackItem when they next run.
        tablet = b;
    }
}
