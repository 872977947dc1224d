/*
 * Loads a referral code and a referral total from SaaSquatchRepo and exposes them, with any error
 * text, as LiveData for the screen to observe. Injection starts the load, and both requests run on
 * the IO scheduler and report through postValue.
 */
package com.welmeren.presentation.settings.referrals

import androidx.lifecycle.MutableLiveData
import com.welmeren.common.data.datasources.SaaSquatchRepo
import com.welmeren.common.data.models.saasquatch.SaaSquatchReferralCode
import com.welmeren.common.di.component.SSActivityComponent
import com.welmeren.common.presentation.base.BaseViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import tv.accedo.ott.flow.demand.africa.R

class ReferAFriendCodeViewModel : BaseViewModel() {
    @Inject lateinit var saaSquatchRepo: SaaSquatchRepo
    private val errorMessage = MutableLiveData<String>()
    private val referralCode = MutableLiveData<SaaSquatchReferralCode>()
    private val referralCount = MutableLiveData<Int>()
    private val disposables = CompositeDisposable()

    /**
     * Each pair of accessors, such as getReferralCode and referralCode, returns the same
     * MutableLiveData, so observers of either name see the same values.
     */
    fun getErrorMessage() = errorMessage
    fun getReferralCode() = referralCode
    fun getReferralCount() = referralCount
    fun referralCode() = referralCode
    fun signupCount() = referralCount
    fun dialogMessage() = errorMessage

    override fun inject(component: SSActivityComponent) {
        (component as ReferAFriendActivityComponent).inject(this)
        // Loading starts here because the inject call just above sets saaSquatchRepo, and calling
        // loadReferralData before it would hit an uninitialised lateinit.
        loadReferralData()
    }

    fun loadReferralData() {
        disposables.add(saaSquatchRepo.getReferralCode()
            .subscribeOn(Schedulers.io())
            .subscribe({
                getReferralCode().postValue(it)
            }, {
                it.printStackTrace()
                getErrorMessage().postValue(resourceProvider.getString(R.string.unknown_error))
            }))
        // Only page 1 is requested, and the count comes from paginationInfo.total, not from the
        // size of that page.
        disposables.add(saaSquatchRepo.getReferralsList(1)
            .subscribeOn(Schedulers.io())
            .subscribe({
                getReferralCount().postValue(it.paginationInfo.total)
            }, {
                it.printStackTrace()
                // The two requests fail independently, so one load can post the error message
                // twice.
                getErrorMessage().postValue(resourceProvider.getString(R.string.unknown_error))
            }))
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
