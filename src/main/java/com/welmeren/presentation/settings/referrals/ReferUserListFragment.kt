/*
 * Shows the users invited with the referral code as a paged list. onViewCreated builds the
 * refer-a-friend component from the application component, injects this fragment through it and
 * fills the three headings. It then observes ReferAFriendUserListViewModel: each paged list goes
 * to UsersAdapter and each error message appears as a short toast. The adapter uses DIFF to
 * compare the old and new lists, so only rows that changed are rebound.
 */
package com.welmeren.presentation.settings.referrals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReferAFriendUsersFragmentBinding
import app.binding.ReferAFriendUsersListItemBinding
import com.welmeren.common.SSApplication
import com.welmeren.common.data.models.saasquatch.SaaSquatchReferralsUser
import com.welmeren.common.di.SSViewModelUtils
import com.welmeren.common.utils.ResourceProvider
import tv.accedo.ott.flow.demand.africa.R

/**
 * The users invited with the referral code, a page at a time as the list scrolls; a row not
 * loaded yet shows a placeholder.
 */
class ReferUserListFragment : Fragment() {

    /**
     * Set in onCreateView; as a lateinit field it throws if read before the view is inflated.
     */
    lateinit var binding: ReferAFriendUsersFragmentBinding

    lateinit var resProvider: ResourceProvider

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ReferAFriendUsersFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same component injects this fragment and is passed to SSViewModelUtils.getViewModel
        // below. resProvider is read right after the inject call; it is lateinit, so reading it
        // while unset throws.
        val component = DaggerReferAFriendActivityComponent.builder()
            .application(SSApplication.getApplicationComponent(requireActivity()))
            .build()
        component.injectReferUserListFragment(this)
        binding.referListTitle.text = resProvider.getString(R.string.referAFriendPeopleInvited)
        binding.referListHeaderReferral.text = resProvider.getString(R.string.referAFriendListName)
        // The second column's heading uses the list-date string, which matches the dateReferred
        // text bound in each row.
        binding.referListHeaderStatus.text = resProvider.getString(R.string.referAFriendListDate)
        val adapter = UsersAdapter()
        binding.referredUsersRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.referredUsersRecycler.adapter = adapter
        val vm = SSViewModelUtils.getViewModel(ReferAFriendUserListViewModel::class.java, component, this)
        // Observing with viewLifecycleOwner ends these observers when the view is destroyed, so a
        // recreated view does not get a second set.
        vm.getReferralUsers().observe(viewLifecycleOwner) { adapter.submitList(it) }
        vm.getErrorMessage().observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
    }

    private class UsersAdapter : PagedListAdapter<SaaSquatchReferralsUser, UserViewHolder>(DIFF) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder =
            UserViewHolder(ReferAFriendUsersListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
            val user = getItem(position)
            // getItem returns null for a row whose page has not loaded. The placeholder then
            // shows, and both texts are set to empty so a recycled holder drops the previous
            // user's name and date.
            holder.binding.loadingPlaceholder.visibility = if (user == null) View.VISIBLE else View.GONE
            holder.binding.referListItemName.text = user?.name ?: ""
            holder.binding.referListItemStatus.text = user?.dateReferred ?: ""
        }
    }

    private class UserViewHolder(val binding: ReferAFriendUsersListItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<SaaSquatchReferralsUser>() {
            // A row is the same item only if both email and referral date match. For example, one
            // email referred on two dates gives two separate rows. Contents are compared by name
            // and date, so a changed name rebinds the row.
            override fun areItemsTheSame(oldItem: SaaSquatchReferralsUser, newItem: SaaSquatchReferralsUser) =
                oldItem.email == newItem.email && oldItem.dateReferred == newItem.dateReferred

            override fun areContentsTheSame(oldItem: SaaSquatchReferralsUser, newItem: SaaSquatchReferralsUser) =
                oldItem.name == newItem.name && oldItem.dateReferred == newItem.dateReferred
        }
    }
}
