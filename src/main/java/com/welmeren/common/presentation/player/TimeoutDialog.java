/*
 * Shows a full-screen "are you still watching" dialog for a playback item, with a 60-second
 * countdown. When the countdown completes, the dialog dismisses itself and calls onTimeout. Any
 * dismissal, by button or by timeout, reaches the dismiss listener, which calls onDismissed and
 * clears the countdown subscription.
 */
package com.welmeren.common.presentation.player;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welmeren.common.R;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.utils.ResourceProvider;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class TimeoutDialog extends AlertDialog {

	/**
	 * Holds the countdown subscription so that dismissing the dialog can stop it.
	 */
	private CompositeDisposable disposables = new CompositeDisposable();
	private TextView titleView;
	private TextView countdownView;
	private Button dismissButton;
	/**
	 * Supplies every text in the dialog, including the formatted title and countdown.
	 */
	private final ResourceProvider resourceProvider;
	private final PlaybackItem playbackItem;
	private final TimeoutCallback callback;

	protected TimeoutDialog(Context context, ResourceProvider resourceProvider,
							PlaybackItem playbackItem, TimeoutCallback callback) {
		super(context, R.style.FullScreenDialogStyle);
		this.resourceProvider = resourceProvider;
		this.playbackItem = playbackItem;
		this.callback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.timeout_dialog_layout);

		titleView = findViewById(R.id.timeout_dialog_title);
		countdownView = findViewById(R.id.timeout_dialog_countdown);
		dismissButton = findViewById(R.id.timeout_dialog_dismiss);

		titleView.setText(resourceProvider.getFormattedString(
				R.string.are_you_still_watching, playbackItem.getTitle()));
		countdownView.setText(resourceProvider.getString(R.string.timeout_dialog_countdown));
		dismissButton.setText(resourceProvider.getString(R.string.timeout_dialog_dismiss_button));

		// Counts 60 seconds down, then dismisses the dialog and reports the timeout
		Observable.interval(1, TimeUnit.SECONDS)
				  .startWith(0L)
				  .takeUntil(sec -> sec >= 60)
				  .observeOn(AndroidSchedulers.mainThread())
				  .subscribe(new Observer<Object>() {
					  @Override
					  public void onSubscribe(Disposable d) {
						  disposables.add(d);
					  }

					  @Override
					  public void onNext(Object aLong) {
						  updateCountdown((Long) aLong);
					  }

					  // startWith(0) emits 0, then interval emits 0, 1, 2 and so on, so the
					  // display reads 60, 60, 59, down to 0. At sec 60, takeUntil passes that
					  // value and completes, about 61 seconds in.
					  public void updateCountdown(Long sec) {
						  countdownView.setText(resourceProvider.getFormattedString(
								  R.string.timeout_dialog_countdown, 60 - sec));
					  }

					  @Override
					  public void onError(Throwable e) {
					  }

					  @Override
					  public void onComplete() {
						  // dismiss also fires the dismiss listener, so onDismissed is reported on
						  // timeout as well, not only after the button.
						  dismiss();
						  callback.onTimeout();
					  }
				  });

		dismissButton.setOnClickListener(this::onDismissClick);

		setOnDismissListener(this::onDialogDismiss);
	}

	private void onDismissClick(View view) {
		dismiss();
	}

	/**
	 * Runs for every way the dialog closes. Clearing disposes the countdown, so onComplete, and
	 * with it onTimeout, cannot fire after a manual dismiss.
	 */
	private void onDialogDismiss(DialogInterface dialogInterface) {
		callback.onDismissed();
		disposables.clear();
	}

	public interface TimeoutCallback {
		void onTimeout();

		void onDismissed();
	}
}
