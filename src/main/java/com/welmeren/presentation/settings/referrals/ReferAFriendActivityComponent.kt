package com.welmeren.presentation.settings.referrals

import com.welmeren.common.di.component.SSActivityComponent

/**
 * The refer-a-friend screen's component: its activity, the code and invited-users fragments and
 * their view models (built by DaggerReferAFriendActivityComponent).
 */
interface ReferAFriendActivityComponent : SSActivityComponent {
    fun inject(viewModel: ReferAFriendCodeViewModel)

    fun inject(viewModel: ReferAFriendUserListViewModel)

    fun injectReferAFriendActivity(activity: ReferAFriendActivity)

    fun injectReferCodeFragment(fragment: ReferCodeFragment)

    fun injectReferUserListFragment(fragment: ReferUserListFragment)
}
