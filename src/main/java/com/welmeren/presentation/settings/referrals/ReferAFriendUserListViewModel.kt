/*
 * Builds a PagedList of referred users whose pages come from SaaSquatchRepo.getReferralsList,
 * keyed by page number. Injection calls init, which wires a PageKeyedDataSource to a single-thread
 * fetch executor and main-thread notifications, then posts the list for the view to observe. All
 * requests run on the IO scheduler and share a CompositeDisposable, which onCleared clears before
 * it shuts down the executor.
 */
package com.welmeren.presentation.settings.referrals

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import androidx.paging.PagedList
import com.google.android.gms.common.util.concurrent.HandlerExecutor
import com.welmeren.common.data.datasources.SaaSquatchRepo
import com.welmeren.common.data.models.saasquatch.SaaSquatchReferralsUser
import com.welmeren.common.di.component.SSActivityComponent
import com.welmeren.common.presentation.base.BaseViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors
import javax.inject.Inject
import tv.accedo.ott.flow.demand.africa.R

class ReferAFriendUserListViewModel : BaseViewModel() {
    @Inject lateinit var saaSquatchRepo: SaaSquatchRepo
    private val referralUsers = MutableLiveData<PagedList<SaaSquatchReferralsUser>>()
    private val errorMessage = MutableLiveData<String>()
    private val disposables = CompositeDisposable()
    private val fetchExecutor = Executors.newSingleThreadExecutor()

    fun getReferralUsers() = referralUsers
    fun getErrorMessage() = errorMessage

    override fun inject(component: SSActivityComponent) {
        (component as ReferAFriendActivityComponent).inject(this)
        // init needs saaSquatchRepo, which the inject call just above sets.
        init()
    }

    fun init() {
        val pageKeyedDataSource = object : PageKeyedDataSource<Int, SaaSquatchReferralsUser>() {
            override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, SaaSquatchReferralsUser>) {
                disposables.add(saaSquatchRepo.getReferralsList(1)
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        // The previous key is null, so no page loads before page 1. The next key
                        // is the server's currentPage plus one: currentPage 1 gives key 2 for the
                        // first loadAfter.
                        callback.onResult(it.data, null, it.paginationInfo.currentPage + 1)
                    }, {
                        // On failure the callback is not invoked, and the error text is posted
                        // instead.
                        it.printStackTrace()
                        getErrorMessage().postValue(resourceProvider.getString(R.string.unknown_error))
                    }))
            }

            override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, SaaSquatchReferralsUser>) {
                disposables.add(saaSquatchRepo.getReferralsList(params.key)
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        // The next key comes from the requested key, not from paginationInfo, so
                        // loading page 2 leads to a request for page 3.
                        callback.onResult(it.data, params.key + 1)
                    }, {
                        it.printStackTrace()
                        getErrorMessage().postValue(resourceProvider.getString(R.string.unknown_error))
                    }))
            }

            override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, SaaSquatchReferralsUser>) {}
        }

        // Pages hold 10 users, the first load hint is 10, and the next page is fetched when the
        // list is within 10 items of its end.
        val pagedListConfig =
            PagedList.Config.Builder().setPageSize(10).setInitialLoadSizeHint(10).setPrefetchDistance(10).setEnablePlaceholders(true).build()
        val pagedList = PagedList.Builder(pageKeyedDataSource, pagedListConfig)
            .setFetchExecutor(fetchExecutor)
            .setNotifyExecutor(HandlerExecutor(Looper.getMainLooper()))
            .build()

        referralUsers.postValue(pagedList)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        fetchExecutor.shutdown()
    }
}
