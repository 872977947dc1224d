/*
 * Shows a dialog with two TrackSelectionView lists, one for the video renderer and one for the
 * audio renderer of the given DefaultTrackSelector, each with a title and a "none" text. A
 * renderer index below zero means that renderer is absent: its list and scroll view are hidden,
 * the none text is shown, and the list is never initialized. Each list writes choices straight to
 * the track selector and records preferred languages in the shared AppPreferences. The dialog
 * itself only wires views and closes on the close button.
 */
package com.welmeren.common.presentation.player;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.welmeren.common.utils.ResourceProvider;

import app.prefs.AppPreferences;

import resources.LayoutIds;
import app.resources.ids.StringIds;
import resources.ThemeIds;
import resources.ViewIds;

import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

public class TrackSelectionDialog extends AppCompatDialog {

    private final DefaultTrackSelector trackSelector;
    private final Tracks tracks;
    private final ResourceProvider stringResolver;
    private final AppPreferences sharedPrefDataSource;
    /**
     * Index of the renderer to list, or a negative value when there is no video renderer; the
     * audio index works the same way.
     */
    private final int videoRendererIndex;
    private final int audioRendererIndex;

    public TrackSelectionDialog(Context context, DefaultTrackSelector trackSelector, Tracks tracks, ResourceProvider stringResolver, AppPreferences sharedPrefDataSource, int videoRendererIndex, int audioRendererIndex) {
        super(context, ThemeIds.trackSelectionTheme);
        this.trackSelector = trackSelector;
        this.tracks = tracks;
        this.stringResolver = stringResolver;
        this.sharedPrefDataSource = sharedPrefDataSource;
        this.videoRendererIndex = videoRendererIndex;
        this.audioRendererIndex = audioRendererIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.trackSelectionDialog);
        TrackSelectionView videoTracks = findViewById(ViewIds.videoTracks);
        ScrollView videoScroll = findViewById(ViewIds.videoScroll);
        TrackSelectionView audioTracks = findViewById(ViewIds.audioTracks);
        ScrollView audioScroll = findViewById(ViewIds.audioScroll);
        TextView videoTitle = findViewById(ViewIds.videoTitle);
        TextView audioTitle = findViewById(ViewIds.audioTitle);
        TextView videoNone = findViewById(ViewIds.videoNone);
        TextView audioNone = findViewById(ViewIds.audioNone);
        // Both lists get the preferences so a click can save the chosen language.
        videoTracks.setSharedPrefDataSource(sharedPrefDataSource);
        audioTracks.setSharedPrefDataSource(sharedPrefDataSource);
        videoTitle.setText(stringResolver.getString(StringIds.videoTracksTitle));
        audioTitle.setText(stringResolver.getString(StringIds.audioTracksTitle));
        videoNone.setText(stringResolver.getString(StringIds.noVideoTracks));
        audioNone.setText(stringResolver.getString(StringIds.noAudioTracks));
        // Shows each list's "none" row, which TrackSelectionView hides by default.
        videoTracks.setShowDisableOption(true);
        audioTracks.setShowDisableOption(true);
        // Only a non-negative index reaches initialize, which builds rows from the selector's
        // current mapped track info.
        if (videoRendererIndex > -1) {
            videoScroll.setVisibility(View.VISIBLE);
            videoTracks.initialize(trackSelector, videoRendererIndex, tracks);
            videoNone.setVisibility(View.GONE);
        } else {
            videoScroll.setVisibility(View.GONE);
            // Hides the list as well as its scroll view so neither takes space.
            videoTracks.setVisibility(View.GONE);
            videoNone.setVisibility(View.VISIBLE);
        }
        if (audioRendererIndex > -1) {
            audioScroll.setVisibility(View.VISIBLE);
            audioTracks.initialize(trackSelector, audioRendererIndex, tracks);
            audioNone.setVisibility(View.GONE);
        } else {
            audioScroll.setVisibility(View.GONE);
            audioTracks.setVisibility(View.GONE);
            audioNone.setVisibility(View.VISIBLE);
        }
        View closeButton = findViewById(ViewIds.closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
