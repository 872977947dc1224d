package com.welmeren.presentation.main;

import android.app.Activity;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.welmeren.common.data.models.base.LiveEventPayload;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.data.models.base.SingleLiveData;
import com.welmeren.presentation.details.competition.CompetitionActivity;
import com.welmeren.presentation.details.show.NewShowActivity;
import com.welmeren.presentation.live.LiveEventActivity;
import com.welmeren.presentation.sections.NewSeriesActivity;
import com.welmeren.presentation.webview.WebViewActivity;

import com.welmeren.presentation.main.MainActivityComponent;

import di.AppComponent2;

import java.util.HashMap;

import com.welmeren.presentation.base.navigation.IntentDispatcher;

import screens.MainScreenComponent;

import timber.log.Timber;

import com.welmeren.presentation.base.navigation.animation.ActivityAnimation;

import content.ContentType;

import viewmodel.BaseViewModel;

public class MainViewModel extends BaseViewModel {
    private int pendingFirst;
    private int pendingSecond;

    private SingleLiveData liveEvents;
    public MutableLiveData liveData;

    public MainViewModel() {
        liveEvents = new SingleLiveData<>();
        liveData = new MutableLiveData();
    }

    @Override
    public void inject(AppComponent2 event) {
        if(event instanceof MainActivityComponent) {
            ((MainActivityComponent) event).inject(this);
        } else if(event instanceof MainScreenComponent) {
            ((MainScreenComponent) event).injectMainViewModel(this);
        }
    }

    public boolean handleDeepLink(Activity activity, Uri deepLink, String key, HashMap assetsInfo) {
        if (key == null) {
            return false;
        }

        if (deepLink.getSchemeSpecificPart().contains("catchup") || deepLink.getSchemeSpecificPart().contains("show")) {
            NewShowActivity.start(activity, ShowPayload.newBuilder().withShowId(key).withTileType(ContentType.VOD).build(), "deepLink");
        } else if (deepLink.getSchemeSpecificPart().contains("replay")) {
            NewShowActivity.start(activity, ShowPayload.newBuilder().withShowId(key).withTileType(ContentType.REPLAY).build(), "deepLink");
        }  else if (deepLink.getSchemeSpecificPart().contains("series")) {
            NewSeriesActivity.start(activity, key, "", null, "", "", "", "", "deepLink");
        }  else if (deepLink.getSchemeSpecificPart().contains("programme")) {
            NewShowActivity.start(activity, ShowPayload.newBuilder().withShowId(key).withTileType(ContentType.PROGRAMME).build(), "deepLink");
        } else if (deepLink.getSchemeSpecificPart().contains("events/info") || deepLink.getHost().equalsIgnoreCase("event")) {
            new IntentDispatcher(activity)
                    .withAnimation(ActivityAnimation.SLIDE_UP_FROM_BOTTOM)
                    .startActivity(LiveEventActivity.createIntent(activity, new LiveEventPayload(key, null, null, null, null, null, null, null, null)));
        } else if (deepLink.getSchemeSpecificPart().contains("articles")) {
            WebViewActivity.startWithArticleMap(activity, deepLink.getQueryParameter("publishedUrl"),"",true, assetsInfo);
        } else if (deepLink.getSchemeSpecificPart().contains("competitions")) {
            activity.startActivity(CompetitionActivity.createIntent(activity, deepLink.toString()));
        } else {
            Timber.i("Unable to handle deeplink");
            return false;
        }

        return true;
    }

    int getPendingSecond() {
        return pendingSecond;
    }

    int getPendingFirst() {
        return pendingFirst;
    }

    LiveData getLiveResult() {
        return Transformations.distinctUntilChanged(liveEvents);
    }

    void setPendingSecond(int second) {
        this.pendingSecond = second;
    }

    void setPendingFirst(int first) {
        this.pendingFirst = first;
    }
}
