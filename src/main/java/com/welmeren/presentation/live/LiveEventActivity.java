/*
 * Opens from an intent carrying an event id plus the title, summary and image URL its opener had,
 * shows those at once, then loads the whole live-events list on an IO thread and picks the event
 * out by id. Once it is found, the event's own texts replace the intent's where present, and a
 * one-second interval re-renders the status area from event.atTime(now), so the countdown ticks
 * and the screen moves between states without reloading. The play button hands the player a tile
 * built from the event. Every subscription sits in one CompositeDisposable that onDestroy
 * disposes.
 */
package com.welmeren.presentation.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.base.LiveEventPayload;
import com.welmeren.common.presentation.models.LiveEventItemUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.presentation.player.ExoPlayerActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * One live event: its picture, title, time and description, and by its status a countdown to the
 * start, the live stream, the replay once it has ended, or why it was cancelled.
 */
public class LiveEventActivity extends AppCompatActivity {

    /**
     * Intent extra keys; createIntent writes and onCreate reads the same four, so renaming one on
     * a single side loses that value.
     */
    static final String EXTRA_ID = "live_event_id";
    static final String EXTRA_TITLE = "live_event_title";
    static final String EXTRA_DESCRIPTION = "live_event_description";
    static final String EXTRA_IMAGE = "live_event_image";

    private final CompositeDisposable disposables = new CompositeDisposable();
    private ImageView image;
    private TextView status;
    private TextView countdown;
    private TextView title;
    private TextView time;
    private TextView description;
    private Button play;
    private ProgressBar progress;
    private String eventId;

    public static Intent createIntent(Context context, LiveEventPayload payload) {
        return new Intent(context, LiveEventActivity.class)
                .putExtra(EXTRA_ID, payload.getId())
                .putExtra(EXTRA_TITLE, payload.getTitle())
                .putExtra(EXTRA_DESCRIPTION, payload.getSummary())
                .putExtra(EXTRA_IMAGE, payload.getImageUrl());
    }

    /**
     * Builds the same intent as createIntent.
     */
    public static Intent newIntent(Context context, LiveEventPayload payload) {
        return createIntent(context, payload);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_event);
        image = findViewById(R.id.live_event_image);
        status = findViewById(R.id.live_event_status);
        countdown = findViewById(R.id.live_event_countdown);
        title = findViewById(R.id.live_event_title);
        time = findViewById(R.id.live_event_time);
        description = findViewById(R.id.live_event_description);
        play = findViewById(R.id.live_event_play);
        progress = findViewById(R.id.live_event_progress);

        // What the opener knew is shown at once; the rest comes with the event from the feed.
        Intent intent = getIntent();
        // A missing id makes find return null, so the screen later shows content_not_available.
        eventId = intent.getStringExtra(EXTRA_ID);
        title.setText(intent.getStringExtra(EXTRA_TITLE));
        description.setText(intent.getStringExtra(EXTRA_DESCRIPTION));
        loadImage(intent.getStringExtra(EXTRA_IMAGE));
        loadEvent();
    }

    private void loadEvent() {
        progress.setVisibility(View.VISIBLE);
        disposables.add(SSApplication.getAppComponent(this).userRepository().getLiveEvents()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onEventsLoaded, error -> {
                    // On a failed load the texts taken from the intent stay on screen and only the
                    // status line reports the error.
                    progress.setVisibility(View.GONE);
                    status.setText(R.string.offline_error_title);
                }));
    }

    private void onEventsLoaded(List<LiveEventItemUiModel> events) {
        progress.setVisibility(View.GONE);
        LiveEventItemUiModel event = find(events, eventId);
        if (event == null) {
            status.setText(R.string.content_not_available);
            return;
        }
        title.setText(event.getTitle());
        // An empty summary or image URL keeps what the intent supplied.
        if (!TextUtils.isEmpty(event.getSummary())) {
            description.setText(event.getSummary());
        }
        if (!TextUtils.isEmpty(event.getImageUrl())) {
            loadImage(event.getImageUrl());
        }
        // With a day text the line reads day, space, time, e.g. "Sat" + " " + "19:00" gives "Sat
        // 19:00"; without one it shows only the time.
        time.setText(event.getDayText() != null ? event.getDayText() + " " + event.getTimeText() : event.getTimeText());
        // Rendering once before the interval starts avoids a blank status for the first second;
        // after that each tick rebuilds from the current clock until onDestroy disposes the
        // interval, whose ticks arrive off the main thread and are moved onto it.
        render(event.atTime(System.currentTimeMillis()));
        // The status and countdown follow the clock.
        disposables.add(Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> render(event.atTime(System.currentTimeMillis()))));
    }

    /**
     * Linear scan that returns the first event whose non-null id equals id; with duplicates the
     * earliest wins, and a null id or no match gives null.
     */
    static LiveEventItemUiModel find(List<LiveEventItemUiModel> events, String id) {
        for (LiveEventItemUiModel event : events) {
            if (event.getId() != null && event.getId().equals(id)) {
                return event;
            }
        }
        return null;
    }

    void render(LiveEventItemUiModel event) {
        // A null status leaves state null, so no branch matches: the status text is left as it was
        // and countdown and play stay hidden.
        String state = event.getStatus() != null ? event.getStatus().getState() : null;
        // Both are hidden first on every call, so when the state changes from one tick to the
        // next, no view from the previous state stays showing.
        countdown.setVisibility(View.GONE);
        play.setVisibility(View.GONE);
        if ("upcoming".equals(state)) {
            status.setText(null);
            countdown.setVisibility(View.VISIBLE);
            // Format arguments in order: days, the days label, hours, minutes, seconds.
            countdown.setText(getString(R.string.live_event_countdown,
                    event.getCountdownDays(), getString(R.string.countdown_days_label),
                    event.getCountdownHours(), event.getCountdownMinutes(), event.getCountdownSeconds()));
        } else if ("live".equals(state)) {
            status.setText(R.string.event_live_now);
            play.setVisibility(View.VISIBLE);
            play.setText(R.string.play);
            // The listener is replaced on every tick and captures that tick's event snapshot.
            play.setOnClickListener(v -> playEvent(event, TileType.LIVE_EVENT));
        } else if ("ended".equals(state)) {
            status.setText(R.string.event_ended);
            // An ended event with no replay URL gets no button.
            if (!TextUtils.isEmpty(event.getReplayUrl())) {
                play.setVisibility(View.VISIBLE);
                play.setText(R.string.watch_replay);
                play.setOnClickListener(v -> playEvent(event, TileType.REPLAY));
            }
        } else if ("cancelled".equals(state) || "canceled".equals(state)) {
            // Both spellings count as cancelled; a null or empty message title falls back to
            // event_cancelled.
            String message = event.getStatus().getMessage() != null ? event.getStatus().getMessage().getTitle() : null;
            status.setText(TextUtils.isEmpty(message) ? getString(R.string.event_cancelled) : message);
        }
    }

    private void playEvent(LiveEventItemUiModel event, TileType type) {
        // Only the LIVE_EVENT type marks the tile live; a REPLAY tile has live set to false.
        TileItemUiModel tile = TileItemUiModel.builder()
                .id(event.getId())
                .title(event.getTitle())
                .description(event.getSummary())
                .imageUrl(event.getImageUrl())
                .tileType(type)
                .live(type == TileType.LIVE_EVENT)
                .build();
        ExoPlayerActivity.start(this, PlaybackItem.fromTileUiModel(tile), "Live Events");
    }

    private void loadImage(String url) {
        // A null or empty URL loads nothing, leaving whatever image is already shown.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(image).load(url).into(image);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the pending load and the one-second ticker, so neither calls into views
        // after destruction.
        disposables.dispose();
        super.onDestroy();
    }
}
