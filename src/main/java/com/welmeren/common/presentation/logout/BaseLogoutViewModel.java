/*
 * Runs a logout through the auth repository on an IO thread and delivers the result to the
 * listener on the Android main thread. The subscription is registered through the base view
 * model's addDisposable.
 */
package com.welmeren.common.presentation.logout;

import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.presentation.base.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseLogoutViewModel extends BaseViewModel {

	/**
	 * This is set from outside by the members injector, and logout dereferences it, so it must be
	 * set before the first call.
	 */
	AuthRepository authRepository;

	public void logout(LogoutListener listener) {
		// The loggedOut value is never checked, so a true result, a false result and an error all
		// end in onLogout.
		addDisposable(authRepository.logout()
				  .subscribeOn(Schedulers.io())
				  .observeOn(AndroidSchedulers.mainThread())
				  .subscribe(loggedOut -> notifyListener(listener, loggedOut),
						  throwable -> listener.onLogout()));
	}

	private static void notifyListener(LogoutListener listener, Boolean loggedOut)
			throws Exception {
		listener.onLogout();
	}

	public interface LogoutListener {

		void onLogout();
	}
}
