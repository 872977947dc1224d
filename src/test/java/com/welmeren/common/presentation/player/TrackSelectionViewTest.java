/*
 * Robolectric tests that build a real ExoPlayer with a DefaultTrackSelector over a generated
 * silent WAV data URI plus two side-loaded WebVTT subtitles ("en" and "fr"). Setup waits until the
 * player reports text tracks, then the tests drive TrackSelectionView and TrackSelectionDialog
 * against that player. The view is given an AppPreferences over a private SharedPreferences file,
 * so each test can check both the selector's parameters and the stored subtitle language. Helpers
 * find the text renderer's index and the list row whose tag resolves to a given language. The
 * player is released after each test.
 */
package com.welmeren.common.presentation.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.util.Pair;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import app.prefs.AppPreferences;
import com.welmeren.common.utils.ResourceProvider;
import resources.ViewIds;
import app.prefs.StartUpFileStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The audio-and-subtitles list: a picked subtitle becomes the selector's override for the text
 * renderer and the kept language; "None" turns the renderer off. The dialog that holds the lists opens on
 * the app's screens and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackSelectionViewTest {

    /**
     * Rebuilt before each test; player is built with trackSelector, so the overrides the view
     * writes into trackSelector can be read back through the same selector's mapped track info.
     */
    private Context context;
    private DefaultTrackSelector trackSelector;
    private ExoPlayer player;
    private AppPreferences preferences;

    @Before
    public void preparePlayerWithTwoSubtitleLanguages() throws Exception {
        context = RuntimeEnvironment.getApplication();
        context.setTheme(tv.accedo.ott.flow.demand.africa.R.style.AppTheme);
        // AppPreferences and its StartUpFileStore share this one named file, so the subtitle
        // language the view stores is read back through preferences.
        SharedPreferences shared = context.getSharedPreferences("track-test", Context.MODE_PRIVATE);
        preferences = new AppPreferences(shared, new StartUpFileStore(shared));
        trackSelector = new DefaultTrackSelector(context);
        // The selector handed to the builder is the one the tests inspect; a selector built apart
        // from the player would have no mapped track info to check.
        player = new ExoPlayer.Builder(context).setTrackSelector(trackSelector).build();
        // The URI itself carries only audio; the two subtitle configurations add the text tracks,
        // one per language, that the tests pick from.
        MediaItem item = new MediaItem.Builder()
                .setUri(dataUri("audio/wav", silentWav()))
                .setSubtitleConfigurations(Arrays.asList(subtitle("en"), subtitle("fr")))
                .build();
        player.setMediaItem(item);
        player.prepare();
        // Preparation runs asynchronously: the loop idles Robolectric's paused main looper and
        // sleeps so the playback thread can progress, until text tracks appear or 10 seconds pass;
        // the assertion after the loop fails setup on a timeout.
        long deadline = System.currentTimeMillis() + 10000;
        while (!player.getCurrentTracks().containsType(C.TRACK_TYPE_TEXT)
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(player.getCurrentTracks().containsType(C.TRACK_TYPE_TEXT));
    }

    @After
    public void release() {
        player.release();
    }

    @Test
    public void aPickedSubtitleBecomesTheOverrideAndTheKeptLanguage() {
        // The index is looked up rather than fixed, because the text renderer's position depends
        // on which renderers the player was built with.
        int textRenderer = rendererOf(C.TRACK_TYPE_TEXT);
        TrackSelectionView view = new TrackSelectionView(context, null);
        view.setSharedPrefDataSource(preferences);
        view.initialize(trackSelector, textRenderer, player.getCurrentTracks());

        // Clicking the "fr" row is what makes the view write the override and store the language.
        rowFor("fr", textRenderer, view).performClick();

        // The override is read against the text renderer's current groups; groupIndex and
        // tracks[0] then resolve to the chosen format, whose language must be "fr".
        TrackGroupArray groups = trackSelector.getCurrentMappedTrackInfo().getTrackGroups(textRenderer);
        DefaultTrackSelector.SelectionOverride override =
                trackSelector.getParameters().getSelectionOverride(textRenderer, groups);
        assertNotNull(override);
        assertEquals("fr", groups.get(override.groupIndex).getFormat(override.tracks[0]).language);
        assertEquals("fr", preferences.getPreferredSubtitleTrackLanguage());
    }

    @Test
    public void noneTurnsSubtitlesOffAndIsKept() {
        int textRenderer = rendererOf(C.TRACK_TYPE_TEXT);
        TrackSelectionView view = new TrackSelectionView(context, null);
        view.setSharedPrefDataSource(preferences);
        view.initialize(trackSelector, textRenderer, player.getCurrentTracks());
        // Picking "fr" first gives the following None click an override to clear, so the null
        // check below proves it was removed and not just never set.
        rowFor("fr", textRenderer, view).performClick();

        // Child 0 is taken as the None row, which relies on the view adding it before the track
        // rows.
        view.getChildAt(0).performClick();

        TrackGroupArray groups = trackSelector.getCurrentMappedTrackInfo().getTrackGroups(textRenderer);
        assertTrue(trackSelector.getParameters().getRendererDisabled(textRenderer));
        assertNull(trackSelector.getParameters().getSelectionOverride(textRenderer, groups));
        // "NONE" is the value stored for subtitles turned off, distinct from any language code.
        assertEquals("NONE", preferences.getPreferredSubtitleTrackLanguage());
    }

    @Test
    public void theDialogOpensOnTheAppsScreenAndCloses() {
        // setup() takes the activity through create, start and resume, so the dialog has a running
        // window to attach to.
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The dialog gets the same selector, tracks and preferences as the view tests; this test
        // checks only that the audio list is visible and that the close button dismisses it.
        TrackSelectionDialog dialog = new TrackSelectionDialog(screen, trackSelector, player.getCurrentTracks(),
                new ResourceProvider(screen, null), preferences, -1, rendererOf(C.TRACK_TYPE_TEXT));
        dialog.show();

        assertEquals(View.VISIBLE, dialog.findViewById(ViewIds.audioScroll).getVisibility());
        dialog.findViewById(ViewIds.closeButton).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Returns the first renderer of the wanted type; throwing AssertionError makes a missing
     * renderer fail the test with a message instead of yielding an index.
     */
    private int rendererOf(int trackType) {
        for (int i = 0; i < player.getRendererCount(); i++) {
            if (player.getRendererType(i) == trackType) {
                return i;
            }
        }
        throw new AssertionError("no renderer of type " + trackType);
    }

    /**
     * Rows are matched by their tag, a Pair of group index and track index that is resolved
     * against the renderer's current groups to a format whose language is compared; rows without
     * such a tag, such as None, are skipped.
     */
    private CheckedTextView rowFor(String language, int renderer, TrackSelectionView view) {
        TrackGroupArray groups = trackSelector.getCurrentMappedTrackInfo().getTrackGroups(renderer);
        for (int i = 0; i < view.getChildCount(); i++) {
            View child = view.getChildAt(i);
            if (child instanceof CheckedTextView && child.getTag() instanceof Pair) {
                Pair<?, ?> tag = (Pair<?, ?>) child.getTag();
                if (language.equals(groups.get((Integer) tag.first).getFormat((Integer) tag.second).language)) {
                    return (CheckedTextView) child;
                }
            }
        }
        throw new AssertionError("no row for " + language);
    }

    private static MediaItem.SubtitleConfiguration subtitle(String language) {
        // A minimal WebVTT file with one cue from 0 to 1 second whose text is the language code;
        // setLanguage is what puts the code on the track format that rowFor and the override check
        // read.
        String vtt = "WEBVTT\n\n00:00.000 --> 00:01.000\n" + language + "\n";
        return new MediaItem.SubtitleConfiguration.Builder(dataUri("text/vtt", vtt.getBytes()))
                .setMimeType(MimeTypes.TEXT_VTT)
                .setLanguage(language)
                .build();
    }

    private static Uri dataUri(String mimeType, byte[] data) {
        // NO_WRAP keeps the Base64 payload on one line, since a URI cannot contain line breaks.
        return Uri.parse("data:" + mimeType + ";base64," + Base64.encodeToString(data, Base64.NO_WRAP));
    }

    /** One second of 8 kHz 16-bit mono silence as a WAV file. */
    private static byte[] silentWav() {
        // 8000 samples at 8000 Hz make one second; at 2 bytes per sample the data chunk is 8000 ×
        // 2 = 16000 bytes.
        int samples = 8000;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The 44-byte header fields in WAV order, little-endian: RIFF size 36 + 16000 = 16036, fmt
        // size 16, format 1 (PCM), 1 channel, 8000 Hz, byte rate 8000 × 2 = 16000, block align 2,
        // 16 bits per sample, then data size 16000.
        header.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes())
                .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header.array(), 0, 44);
        // A new byte array is all zeros, which as 16-bit PCM is silence.
        out.write(new byte[samples * 2], 0, samples * 2);
        return out.toByteArray();
    }
}
