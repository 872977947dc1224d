/*
 * Shows a dialog naming the item about to play, with a confirm button and a countdown from 60 to 0
 * that updates once a second. The countdown is an Rx interval observed on the main thread, and its
 * subscription sits in disposables. The dismiss listener clears disposables, so confirming or any
 * other close stops the countdown before it completes. When the count reaches zero, the dialog
 * dismisses itself and reports a timeout, so the listener hears onDismiss on every close and
 * onTimeout only when time ran out.
 */
package com.welmeren.common.presentation.player;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welmeren.common.utils.ResourceProvider;

import com.welmeren.common.presentation.player.model.PlaybackItem;

import java.util.concurrent.TimeUnit;

import resources.LayoutIds;
import app.resources.ids.StringIds;
import resources.ThemeIds;
import resources.ViewIds;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CountdownDialog extends AlertDialog {

    private final PlaybackItem playbackItem;
    private final ResourceProvider stringResolver;
    private TextView messageView;
    private TextView countdownView;
    private Button confirmButton;
    private final CountdownListener listener;
    /**
     * Holds the countdown subscription; clearing it on dismiss stops a closed dialog from updating
     * its views or calling onTimeout.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    protected CountdownDialog(Context context, ResourceProvider stringResolver, PlaybackItem playbackItem, CountdownListener listener) {
        super(context, ThemeIds.countdownTheme);
        this.stringResolver = stringResolver;
        this.playbackItem = playbackItem;
        this.listener = listener;
    }

    /**
     * Runs on every dismissal: the confirm button, the timeout, or a cancel.
     */
    private void onDismissed(DialogInterface d) {
        listener.onDismiss();
        disposables.clear();
    }

    @Override
    protected void onCreate(Bundle sis) {
        super.onCreate(sis);
        setContentView(LayoutIds.countdownDialog);
        messageView = findViewById(ViewIds.countdownMessage);
        countdownView = findViewById(ViewIds.countdownView);
        confirmButton = findViewById(ViewIds.confirmButton);
        messageView.setText(stringResolver.getFormattedString(StringIds.countdownMessage, playbackItem.getTitle()));
        // The unformatted seconds string shows only until the first emission reaches the main
        // thread.
        countdownView.setText(stringResolver.getString(StringIds.countdownSeconds));
        confirmButton.setText(stringResolver.getString(StringIds.countdownConfirm));
        // Ticks once per second and completes after 60 seconds
        Observable.interval(1, TimeUnit.SECONDS).map(tick -> tick + 1).startWith(0L).takeUntil(interval -> {
            // Emissions run 0 at once from startWith, then 1, 2 and so on after each second;
            // takeUntil passes 60 through before completing, so 61 values arrive.
            return interval >= 60L;
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {


            @Override
            public void onNext(Long aLong) {
                // Turns the elapsed count into seconds left: 0 shows 60, 60 shows 0.
                long timeRemaining = 60 - aLong;
                countdownView.setText(stringResolver.getFormattedString(StringIds.countdownSeconds, timeRemaining ));
            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // dismiss runs the dismiss listener, which clears disposables; this subscription
                // has already finished, so onTimeout is still called next.
                dismiss();
                listener.onTimeout();
            }
        });
        confirmButton.setOnClickListener(this::onConfirmClick);
        this.setOnDismissListener(this::onDismissed);
    }

    private void onConfirmClick(View view) {
        dismiss();
    }

    public interface CountdownListener {
        void onDismiss();

        void onTimeout();
    }
}
