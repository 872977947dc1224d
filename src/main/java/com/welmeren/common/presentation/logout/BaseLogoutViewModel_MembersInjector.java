/*
 * Writes the auth repository straight into the package-private field of BaseLogoutViewModel, so
 * both classes must stay in this package.
 */
package com.welmeren.common.presentation.logout;

import com.welmeren.common.data.repositories.AuthRepository;

public final class BaseLogoutViewModel_MembersInjector {
	public static void injectAuthRepository(BaseLogoutViewModel instance,
											AuthRepository authRepository) {
		instance.authRepository = authRepository;
	}
}
