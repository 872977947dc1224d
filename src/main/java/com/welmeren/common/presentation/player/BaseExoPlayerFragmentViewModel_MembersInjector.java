/*
 * Static helpers that each assign one dependency into the matching field of a
 * BaseExoPlayerFragmentViewModel instance. They cover fifteen dependencies: repositories, data
 * sources, the ExoPlayer manager, the audio manager, providers and analytics. The fields are
 * written directly, so they must be visible from this package. Nothing here checks for null or
 * imposes an order of calls, and each helper simply overwrites whatever its field held. The class
 * keeps no state of its own.
 */
package com.welmeren.common.presentation.player;

import android.media.AudioManager;

import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.ClientBuildDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.repositories.AdsRepository;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.common.data.repositories.HeartBeatRepository;
import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.data.repositories.StartUpRepository;
import app.rentals2.StreamRepository;
import com.welmeren.common.data.repositories.YouboraRepository;
import com.welmeren.common.presentation.player.components.exoplayer.ExoPlayerManager;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.SystemServiceProvider;

/**
 * Holds only static methods and no fields, so it can be used without creating an instance.
 */
public final class BaseExoPlayerFragmentViewModel_MembersInjector {
	public static void injectYouboraRepository(BaseExoPlayerFragmentViewModel instance,
											   YouboraRepository youboraRepository) {
		// Each helper below follows the same pattern: one plain field write on the given instance,
		// with no return value and no side effects beyond that field.
		instance.youboraRepository = youboraRepository;
	}

	/**
	 * The stream repository type comes from a different package than the other repositories, but
	 * the assignment is the same plain field write.
	 */
	public static void injectStreamRepository(BaseExoPlayerFragmentViewModel instance,
											  StreamRepository streamRepository) {
		instance.streamRepository = streamRepository;
	}

	public static void injectStartUpRepository(BaseExoPlayerFragmentViewModel instance,
											   StartUpRepository startUpRepository) {
		instance.startUpRepository = startUpRepository;
	}

	public static void injectAdsRepository(BaseExoPlayerFragmentViewModel instance,
										   AdsRepository adsRepository) {
		instance.adsRepository = adsRepository;
	}

	public static void injectDownloadsRepository(BaseExoPlayerFragmentViewModel instance,
												 DownloadsRepository downloadsRepository) {
		instance.downloadsRepository = downloadsRepository;
	}

	public static void injectExoPlayerManager(BaseExoPlayerFragmentViewModel instance,
											  ExoPlayerManager exoPlayerManager) {
		// Stores whatever manager instance is passed, and nothing here creates or releases the
		// player.
		instance.exoPlayerManager = exoPlayerManager;
	}

	public static void injectAudioManager(BaseExoPlayerFragmentViewModel instance,
										  AudioManager audioManager) {
		// Takes the platform AudioManager as given rather than fetching the system service itself.
		instance.audioManager = audioManager;
	}

	public static void injectSystemServiceProvider(BaseExoPlayerFragmentViewModel instance,
												   SystemServiceProvider systemServiceProvider) {
		// The system service provider and the audio manager are injected separately, so the view
		// model gets the audio manager directly as well.
		instance.systemServiceProvider = systemServiceProvider;
	}

	public static void injectFeatureFlagDataSource(BaseExoPlayerFragmentViewModel instance,
												   FeatureFlagDataSource featureFlagDataSource) {
		instance.featureFlagDataSource = featureFlagDataSource;
	}

	public static void injectAnalyticsManager(BaseExoPlayerFragmentViewModel instance,
											  AnalyticsManager analyticsManager) {
		instance.analyticsManager = analyticsManager;
	}

	public static void injectResourceProvider(BaseExoPlayerFragmentViewModel instance,
											  ResourceProvider resourceProvider) {
		instance.resourceProvider = resourceProvider;
	}

	public static void injectHeartBeatRepository(BaseExoPlayerFragmentViewModel instance,
												 HeartBeatRepository heartBeatRepository) {
		instance.heartBeatRepository = heartBeatRepository;
	}

	public static void injectShowRepository(BaseExoPlayerFragmentViewModel instance,
											ShowRepository showRepository) {
		instance.showRepository = showRepository;
	}

	public static void injectSectionsRepository(BaseExoPlayerFragmentViewModel instance,
												SectionsRepository sectionsRepository) {
		instance.sectionsRepository = sectionsRepository;
	}

	public static void injectClientBuildDataSource(BaseExoPlayerFragmentViewModel instance,
												   ClientBuildDataSource clientBuildDataSource) {
		// The last helper, and like the others it is independent of the rest, so the injection
		// order does not matter here.
		instance.clientBuildDataSource = clientBuildDataSource;
	}
}
