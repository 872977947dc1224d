/*
 * Base view model that loads content sections and prepares resume-play actions, publishing the
 * results through LiveData for the UI. loadSections and prepareResumePlay start work on the io
 * scheduler through interactors whose callbacks post sections, service messages or a
 * ResumePlayAction. Both methods toggle the inherited loadingLiveData, and resetState cancels both
 * interactors and clears it. observeUserId connects the user ID stream to userIdPresent and has to
 * be called before that LiveData can emit.
 */
package com.welmeren.common.presentation.sections;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.ActionSource;
import com.welmeren.common.data.models.api.SectionsResponse;
import com.welmeren.common.data.models.api.models.ServiceMessages;
import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.interactor.GetSectionsInteractor;
import com.welmeren.common.interactor.GetShowInteractor;
import com.welmeren.common.interactor.IsUserAllowedToWatchInteractor;
import com.welmeren.common.interactor.ObserveUserIdInteractor;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.models.ResumePlayAction;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public abstract class BaseSectionsViewModel extends BaseViewModel {

    private MutableLiveData<List<SectionUiModel>> sectionsLiveData = new MutableLiveData<>();

    private MutableLiveData<SectionsResponse> sectionsResponse = new MutableLiveData<>();

    /**
     * Protected so subclasses can post to it too; getServiceMessages exposes it with repeated
     * values suppressed.
     */
    protected MutableLiveData<ServiceMessages> serviceMessages = new MutableLiveData<>();

    private MutableLiveData<ResumePlayAction> resumePlayLiveData = new MutableLiveData<>();

    private MediatorLiveData<Boolean> userIdPresent = new MediatorLiveData<>();

    SectionsRepository sectionsRepository3;

    GetSectionsInteractor getSectionsInteractor;

    GetShowInteractor getShowInteractor;

    IsUserAllowedToWatchInteractor isUserAllowedInteractor;

    ObserveUserIdInteractor observeUserIdInteractor;

    public MutableLiveData<List<SectionUiModel>> getSections() {
        return sectionsLiveData;
    }

    /**
     * Each call wraps the field in a new distinctUntilChanged LiveData, so a value equal to the
     * previous one is not redelivered; observers should keep the returned instance rather than
     * call this repeatedly.
     */
    public LiveData<ServiceMessages> getServiceMessages() {
        return Transformations.distinctUntilChanged(serviceMessages);
    }

    public MutableLiveData<ResumePlayAction> getResumePlayAction() {
        return resumePlayLiveData;
    }

    public MediatorLiveData<Boolean> getUserIdPresent() {
        return userIdPresent;
    }

    public void observeUserId() {
        // The mediator forwards the source's values only while userIdPresent itself has an active
        // observer.
        userIdPresent.addSource(
                observeUserIdInteractor.observe(false),
                this::updateUserIdPresent
        );
    }

    private void updateUserIdPresent(String userId) {
        // TextUtils.isEmpty treats null and an empty string alike, so a missing or empty ID maps
        // to false.
        userIdPresent.postValue(!TextUtils.isEmpty(userId));
    }

    public void resetState() {
        getSectionsInteractor.cancel();
        getShowInteractor.cancel();
        // setValue requires the main thread, so resetState and loadSections must be called there,
        // while the interactor callbacks use postValue.
        loadingLiveData.setValue(false);
    }

    protected void loadSections(String url) {
        loadingLiveData.setValue(true);
        // Loading is cleared only in onSectionsLoaded; the error path goes straight to
        // handleError.
        getSectionsInteractor.execute(url,
                Schedulers.io(), new GetSectionsInteractor.Callback() {

                    @Override
                    public void onError(Throwable error) {
                        handleError(error);
                    }

                    @Override
                    public void onServiceMessages(ServiceMessages serviceMessages) {
                        BaseSectionsViewModel.this.serviceMessages.postValue(serviceMessages);
                    }

                    @Override
                    public void onSectionsLoaded(List<SectionUiModel> list) {
                        loadingLiveData.postValue(false);
                        sectionsLiveData.postValue(list);
                    }
                });
    }

    public void prepareResumePlay(String contentId,
                                  TileType tileType,
                                  ActionSource actionSource,
                                  long resumePosition) {
        // postValue lets this be called from any thread, unlike loadSections.
        loadingLiveData.postValue(true);
        getShowInteractor.execute(
                contentId,
                null,
                tileType,
                Schedulers.io(),
                new GetShowInteractor.Callback() {
                    @Override
                    public void onShowLoaded(ShowUiModel show) {
                        loadingLiveData.postValue(false);
                        // The action bundles the loaded show, the caller's source and resume
                        // position, and whether the show's entitlements allow the user to watch
                        // it.
                        resumePlayLiveData.postValue(new ResumePlayAction(show,
                                actionSource,
                                isUserAllowedInteractor.isAllowed(show.getEntitlements()),
                                resumePosition));
                    }

                    @Override
                    public void onError(Throwable error) {
                        loadingLiveData.postValue(false);
                        // A failure still posts an action, this one carrying the error, so
                        // observers learn of it through the same LiveData.
                        resumePlayLiveData.postValue(new ResumePlayAction(error));
                    }
                },
                this);
    }
}
