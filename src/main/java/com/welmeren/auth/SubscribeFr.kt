package com.welmeren.auth

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welmeren.common.auth.AuthViewModel
import app.binding.PlansFragmentBinding
import plans.PlanItem

/**
 * The plans screen: one tab and page per period, each page showing that period's plan. Choosing a
 * plan hands it to the AuthViewModel of the parent fragment, which goes on through login and the
 * store. In upsell mode the initial IAP page's disclaimer is shown under the plans.
 */
class SubscribeFr : Fragment() {

    private lateinit var binding: PlansFragmentBinding

    companion object {
        private const val SHOW_UPSELL = "show_upsell"

        @JvmStatic
        fun newInstance(showUpsell: Boolean): Fragment = SubscribeFr().apply {
            arguments = Bundle().apply { putBoolean(SHOW_UPSELL, showUpsell) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PlansFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The AuthViewModel is the parent fragment's; without a parent nothing is shown.
        val parent = parentFragment ?: return
        val viewModel = ViewModelProvider(parent)[AuthViewModel::class.java]
        val accountDataSource = viewModel.accountDataSource
        @Suppress("UNCHECKED_CAST")
        val campaigns = viewModel.filterCampaigns(accountDataSource.getPlanGroups()) as Map<String, List<PlanItem>>
        val periods = ArrayList(campaigns.keys)
        val pages = campaigns.values.toList()

        binding.plansViewPager.isUserInputEnabled = pages.size > 1
        binding.plansViewPager.adapter = PlanAdapter(pages,
            accountDataSource.getAppConfig()?.plansPageConfig,
            object : PlanAdapter.PlanClickListener {
                override fun onPlanSelected(planItem: PlanItem) {
                    viewModel.setCampaign(planItem)
                }
            })
        binding.plansViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.plansScreenTitle.text = pages[position][0].data?.title()
            }
        })

        if (periods.isNotEmpty()) {
            binding.plansScreenTabs.visibility = View.VISIBLE
            // Tab i and page i are the same period: both come from the same map.
            TabLayoutMediator(binding.plansScreenTabs, binding.plansViewPager) { tab: TabLayout.Tab, i: Int ->
                tab.text = pages[i][0].data?.tabTitle() ?: periods[i]
            }.attach()
        } else {
            binding.plansScreenTabs.visibility = View.GONE
        }

        val showUpsell = arguments?.getBoolean(SHOW_UPSELL) ?: false
        val disclaimer = if (showUpsell) accountDataSource.getAppConfig()?.initialIapPage?.disclaimer else null
        if (!TextUtils.isEmpty(disclaimer)) {
            binding.plansDisclaimer.visibility = View.VISIBLE
            binding.plansDisclaimer.text = disclaimer
        } else {
            binding.plansDisclaimer.visibility = View.GONE
        }
    }
}
