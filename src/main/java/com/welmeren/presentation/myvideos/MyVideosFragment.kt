package com.welmeren.presentation.myvideos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.MyVideosFragmentBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.welmeren.common.di.DaggerUtils
import com.welmeren.common.di.SSViewModelUtils
import com.welmeren.presentation.base.BaseFragment
import com.welmeren.presentation.downloads.DownloadedSeriesFragment
import com.welmeren.presentation.downloads.DownloadsFragment
import com.welmeren.presentation.main.MainActivity
import com.welmeren.presentation.main.MainActivityComponent
import androidx.viewpager2.widget.ViewPager2
import edit.EditModeController
import com.welmeren.presentation.rentals.RentalsFragment
import com.welmeren.presentation.watchlist.WatchlistFragment
import tv.accedo.ott.flow.demand.africa.R

/**
 * My videos: downloads, watchlist and rentals tabs. The tab named by a deep link (the
 * deep_link_my_videos_tab strings) is selected when the screen opens. A downloaded series opens
 * over the tabs in fragment_container.
 */
class MyVideosFragment : BaseFragment(), DownloadsFragment.UpdatesToolbarWithEditAction,
    EditModeController.Editable {

    private lateinit var binding: MyVideosFragmentBinding
    private lateinit var viewModel: MyVideosViewModel

    /**
     * Tab order follows the deep-link names: tab 1 downloads, tab 2 watchlist, tab 3 rentals.
     */
    private val deepLinks = intArrayOf(
        R.string.deep_link_my_videos_tab_1,
        R.string.deep_link_my_videos_tab_2,
        R.string.deep_link_my_videos_tab_3
    )
    private val titles = intArrayOf(
        R.string.my_videos_downloads,
        R.string.my_videos_watchlist,
        R.string.my_videos_rentals
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MyVideosFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = SSViewModelUtils.getViewModel(
            MyVideosViewModel::class.java,
            DaggerUtils.getComponent(activity, MainActivityComponent::class.java),
            this
        )

        binding.viewPagerMyVideos.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = deepLinks.size

            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> DownloadsFragment.newInstance()
                1 -> WatchlistFragment.newInstance()
                else -> RentalsFragment.newInstance()
            }
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPagerMyVideos) { tab, position ->
            tab.text = viewModel.getResourceProvider().getString(titles[position])
        }.attach()

        // The edit action belongs to the downloads tab only.
        binding.viewPagerMyVideos.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val downloads = childFragmentManager.findFragmentByTag("f0") as? DownloadsFragment
                setEditActionEnabled(position == 0 && downloads?.hasDownloads() == true)
            }
        })

        // An unknown or empty tab name leaves the first tab selected.
        val tabName = arguments?.getString(ARG_TAB) ?: ""
        val index = deepLinks.indexOfFirst { getString(it) == tabName }
        if (index > 0) {
            binding.viewPagerMyVideos.setCurrentItem(index, false)
        }
    }

    /**
     * The main screen shows its edit action while the downloads tab is shown and its list has rows.
     */
    override fun setEditActionEnabled(isEnabled: Boolean) {
        val onDownloads = binding.viewPagerMyVideos.currentItem == 0
        (activity as? MainActivity)?.setEditMode(isEnabled && onDownloads) ?: activity?.invalidateOptionsMenu()
    }

    /**
     * The edit action toggles the delete icons of the list on top: a downloaded series' episodes,
     * else the downloads list (the pager's first page).
     */
    override fun onEditClicked() {
        val series = childFragmentManager.findFragmentById(R.id.fragment_container)
        if (series is DownloadedSeriesFragment) {
            series.refresh()
        } else {
            (childFragmentManager.findFragmentByTag("f0") as? DownloadsFragment)?.toggleEditMode()
        }
    }

    override fun onSeriesSelected(seriesId: String?) {
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, DownloadedSeriesFragment.newInstance(seriesId))
            .addToBackStack(null)
            .commit()
    }

    override fun resetEditAction() {
        setEditActionEnabled(false)
    }

    companion object {
        private const val ARG_TAB = "my_videos_tab"

        @JvmStatic
        fun newInstance(tab: String?): MyVideosFragment {
            val fragment = MyVideosFragment()
            fragment.arguments = Bundle().apply { putString(ARG_TAB, tab) }
            return fragment
        }
    }
}
