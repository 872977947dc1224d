package com.welmeren.presentation.main.tvguide;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import com.welmeren.common.data.models.api.models.ShowPadlockSetting;
import com.welmeren.common.presentation.models.HomeUiModel;
import com.welmeren.common.presentation.models.SectionUiModel;

import components.MainActivityComponent;

import di.AppComponent2;

import epgdata.EpgData;

import guide.GuideChannel;
import guide.GuideEvent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import app.rentals2.PreferencesRepository;
import app.rentals2.UserRepository;

import schedulers.MainThreadScheduler;

import streams.ObservableStream;

import viewmodels.BaseViewModel;

public class TVGuideViewModel extends BaseViewModel {
    UserRepository guideRepository;
    PreferencesRepository configRepository;

    private MutableLiveData<EpgData> guideLiveData = new MutableLiveData<>();

    private EpgData buildGuide(List<SectionUiModel> sections) {
        ShowPadlockSetting requirement = getSession().getConfig().getShowPadlockSetting();
        AbstractMap channels = new LinkedHashMap<>();
        for (SectionUiModel section : sections) {
            channels.put(GuideChannel.from(section), GuideEvent.fromItems(section.getItems(), getSession(), requirement, features, preferences));
        }
        return new EpgData(channels);
    }

    void loadGuide(String path, DateTime date) {
        String param = DateTimeFormat.forPattern("YYYY-MM-dd").print(date).concat(getDateSuffix());

        try {
            param = URLEncoder.encode(param, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        ObservableStream<EpgData> call = guideRepository.getHome(
                Uri.parse(path)
                .buildUpon()
                .appendEncodedPath(param)
                .build().toString())
                .map(this::mapHome)
                .observeOn(MainThreadScheduler.get());

        call.subscribe(guideLiveData::setValue, error -> reportError(this, error));
    }

    private EpgData mapHome(HomeUiModel model) {
        return buildGuide(model.getSections());
    }

    private static void reportError(TVGuideViewModel viewModel, Throwable t) {
        viewModel.handleError(t);
    }

    @Override
    public void handleEvent(AppComponent2 event) {
        ((MainActivityComponent) event).injectTVGuideViewModel(this);
    }

    MutableLiveData<EpgData> getGuideData() {
        return guideLiveData;
    }
}
