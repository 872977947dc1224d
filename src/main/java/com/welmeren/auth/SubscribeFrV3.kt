/*
 * Shows subscription plans as swipeable pages in a ViewPager2, one page per plan group, with a
 * matching tab for each group. The plan data comes from the AuthViewModel scoped to the parent
 * fragment, and is set up once the host activity's lifecycle reports creation. Selecting a page
 * sets the plan title and badge, then resizes the pager to that page's measured height. It then
 * updates the sticky disclaimer and the scroll view's bottom padding. Choosing a plan on a page is
 * passed back to the view model through setCampaign.
 */
package com.welmeren.auth

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welmeren.common.auth.AuthViewModel
import app.binding.SubscribeFragmentBinding
import plans.PlanItem
import tv.accedo.ott.flow.demand.africa.R
import kotlin.math.max

class SubscribeFrV3 : Fragment() {

    private lateinit var binding: SubscribeFragmentBinding

    companion object {

        @JvmStatic
        fun newInstance(): Fragment = SubscribeFrV3()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SubscribeFragmentBinding.inflate(
            LayoutInflater.from(context),
            container,
            false
        )
        return binding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // A newly added lifecycle observer is brought up to the current state at once, so onCreate
        // runs even if the activity is already created; removing the observer inside it keeps the
        // setup to a single run for each observer added.
        activity?.lifecycle?.addObserver(object : DefaultLifecycleObserver {

            override fun onCreate(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                // Without a parent fragment no view model is fetched, and the pager and tabs stay
                // empty.
                parentFragment?.let {
                    val viewModel =
                        ViewModelProvider(it)[AuthViewModel::class.java]
                    @Suppress("UNCHECKED_CAST")
                    val campaigns = viewModel.filterCampaigns(
                        viewModel.accountDataSource.getPlanGroups()
                    ) as Map<String, List<PlanItem>>
                    // Each value is one group of plans and becomes one pager page, in the map's
                    // iteration order.
                    val periods = campaigns.values.toList()
                    // Swiping is turned off when there is a single group, since there is no other
                    // page to reach.
                    binding.iapViewPager.isUserInputEnabled = periods.size > 1
                    binding.iapViewPager.adapter = PlanAdapter(periods,
                        viewModel.accountDataSource.getAppConfig()?.plansPageConfig,
                        object : PlanAdapter.PlanClickListener {
                            override fun onPlanSelected(plan: PlanItem) {
                                viewModel.setCampaign(plan)
                            }

                        })

                    binding.iapViewPager.registerOnPageChangeCallback(object :
                            androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
                            override fun onPageSelected(position: Int) {
                                // The first plan of the selected group supplies the title, badge,
                                // disclaimer and tab text for the whole page.
                                val plan = periods[position][0]
                                binding.planTitle.text = plan.data?.title()
                                updateDescription(plan)
                                updatePage(plan, position)
                            }

                        })
                    updatePlans(campaigns)
                }
            }
        })

    }

    private fun updateDescription(plan: PlanItem) {
        if (plan.data?.hasBadge() == true && !TextUtils.isEmpty(plan.data?.badgeText())) {
            binding.planBadge.visibility = View.VISIBLE
            binding.planBadge.text = plan.data?.badgeText()
        } else {
            binding.planBadge.visibility = View.GONE
        }
    }

    private fun updatePlans(
        planCatalog: Map<String, List<PlanItem>>
    ) {
        // Keys are taken in the same iteration order as the values used for the pages, so tab i
        // lines up with page i.
        val periods = ArrayList(planCatalog.keys)
        if (periods.isNotEmpty()) {
            binding.iapTabs.visibility = View.VISIBLE
            setupTabs(planCatalog, periods)
            adjustTabMargins()
        } else {
            binding.iapTabs.visibility = View.GONE
        }
    }

    private fun adjustTabMargins() {
        for (i in 0 until binding.iapTabs.tabCount) {
            // Child 0 of the TabLayout is the strip holding the tab views, so child i of it is tab
            // i; the margins are raw pixels.
            val child = ((binding.iapTabs.getChildAt(0) as ViewGroup).getChildAt(i))
            val layoutParams = child.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(
                8,
                8,
                8,
                8
            )
        }
    }

    private fun setupTabs(planCatalog: Map<String, List<PlanItem>>, periods: List<String>) {
        // Attaching the mediator creates one tab per adapter page, and it keeps tab selection and
        // page swipes in sync.
        TabLayoutMediator(binding.iapTabs, binding.iapViewPager) { tab: TabLayout.Tab, i: Int ->
            val planItems = planCatalog[periods[i]]
            tab.text = planItems?.get(0)?.data?.tabTitle()
        }.attach()
    }

    private fun updatePage(
        plan: PlanItem,
        position: Int
    ) {
        // Posting puts the measurement after the pending layout pass, so the page view for the
        // position exists and has a width.
        binding.iapViewPager.post {
            measurePlan(position, plan)
        }
    }

    private fun measurePlan(position: Int, subscriptionUiModel: PlanItem) {

        // Child 0 of a ViewPager2 is its internal RecyclerView, which holds the page views for
        // each adapter position.
        val view =
            ((binding.iapViewPager.getChildAt(0) as RecyclerView).layoutManager?.findViewByPosition(
                position
            ))
        // An exact width with an unspecified height gives the page's natural content height at the
        // pager's current width.
        val desiredWidth =
            View.MeasureSpec.makeMeasureSpec(
                view?.width ?: 0,
                View.MeasureSpec.EXACTLY
            )
        val desiredHeight =
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view?.measure(desiredWidth, desiredHeight)

        val correctHeight = view?.measuredHeight ?: 0
        val currentHeight = binding.iapViewPager.layoutParams.height

        // The height is only rewritten when it differs, so a page of the same height does not
        // trigger a new layout pass.
        if (currentHeight != correctHeight && view != null) {
            val view1 = binding.iapViewPager
            val layoutParams = binding.iapViewPager.layoutParams
            // The pager never drops below the minimum dimension; a page that measures 400 px
            // against a 500 px minimum is given 500 px.
            layoutParams.height = max(view.measuredHeight, resources.getDimensionPixelOffset(R.dimen.iap_plan_content_min_height))
            view1.layoutParams = layoutParams
        }

        bindTitle(subscriptionUiModel)
    }

    private fun bindTitle(
        it: PlanItem
    ) {
        if (it.data?.hasDisclaimer() == true && !TextUtils.isEmpty(it.data?.disclaimerText())) {
            binding.stickyDisclaimer.visibility = View.VISIBLE
            binding.stickyDisclaimer.text = it.data?.disclaimerText()
            // The bar's height is read in a posted block, after the bar has been laid out with its
            // new text.
            binding.stickyDisclaimer.post {
                // Apply bottom padding equal to the height of the sticky disclaimer bar
                val paddingBar = binding.stickyDisclaimer.measuredHeight
                binding.plansScrollView.setPadding(
                    binding.plansScrollView.paddingStart,
                    binding.plansScrollView.paddingTop,
                    binding.plansScrollView.paddingEnd,
                    paddingBar
                )
            }
        } else {
            binding.stickyDisclaimer.visibility = View.GONE
            binding.stickyDisclaimer.post {
                // Without a disclaimer bar the bottom padding is cleared
                binding.plansScrollView.setPadding(
                    binding.plansScrollView.paddingStart,
                    binding.plansScrollView.paddingTop,
                    binding.plansScrollView.paddingEnd,
                    0
                )
            }
        }
    }
}
