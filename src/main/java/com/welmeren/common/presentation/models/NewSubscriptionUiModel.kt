/*
 * Display model for one subscription offer paired with one of its plans. fromIaps flattens API
 * subscriptions into one model per plan. After that, applyPrices fills in the price texts from a
 * store price map, and chooseActionLabel picks the call-to-action text once.
 */
package com.welmeren.common.presentation.models

import com.welmeren.common.R
import com.welmeren.common.data.models.api.NewIap
import com.welmeren.common.utils.ResourceProvider

class NewSubscriptionUiModel(
    private val uuid: String? = "",
    private val name: String? = "",
    val shortName: String? = "",
    val backgroundImage: String? = "",
    val features: List<String>? = null,
    val featuresTitle: String? = "",
    val featuresSubtitle: String? = "",
    val featuresImage: String? = "",
    private val disclaimer: String? = "",
    val plan: NewSubscriptionPlanUiModel? = null
) {
    /** The image a plan row shows for the subscription: its background image. */
    val planImage: String? get() = backgroundImage

    var priceLabel: String? = null
        private set
    var price: String? = null
        private set
    private var actionLabel: String? = null

    /**
     * Prices are looked up by the plan's externalId. A plan whose id is missing from the map, or a
     * model without a plan, is shown as free: price becomes the free string, and the label joins
     * it to the forever string with a space. Calling this again overwrites both values.
     */
    fun applyPrices(subscriptionPrices: Map<String, String>, resourceProvider: ResourceProvider) {
        if (subscriptionPrices.containsKey(plan?.externalId)) {
            // subscription_period is formatted with the price first and the plan's period second.
            priceLabel = resourceProvider.getFormattedString(
                R.string.subscription_period,
                subscriptionPrices[plan?.externalId], plan?.period
            )
            price = subscriptionPrices[plan?.externalId]
        } else {
            val free = resourceProvider.getString(R.string.free)
            priceLabel = "$free ${
                resourceProvider.getString(
                    R.string.forever
                )
            }"
            price = free
        }
    }

    /**
     * The first call wins, and later calls return early. A plan with a trial above zero gets
     * startFreeTrial; otherwise, including a null trial or no plan, the label is subscribe.
     */
    fun chooseActionLabel(subscribe: String, startFreeTrial: String) {
        if (actionLabel != null) {
            return
        }
        actionLabel = subscribe
        plan?.let {
            if (it.trial != null && it.trial > 0) {
                actionLabel = startFreeTrial
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromIaps(
            source: List<NewIap>?,
            resourceProvider: ResourceProvider
        ): List<NewSubscriptionUiModel> {
            // A null source or a null plans list adds nothing. A subscription with three plans
            // yields three models that share its fields.
            val result = mutableListOf<NewSubscriptionUiModel>()
            source?.let {
                it.forEach { iap ->
                    iap.plans?.let { plans ->
                        plans.forEach { plan ->
                            result.add(
                                NewSubscriptionUiModel(
                                    iap.uuid,
                                    iap.name,
                                    iap.shortName,
                                    iap.backgroundImage,
                                    iap.features,
                                    iap.featuresTitle,
                                    iap.featuresSubtitle,
                                    iap.featuresImage,
                                    iap.disclaimer,
                                    NewSubscriptionPlanUiModel.fromIapPlan(plan, resourceProvider)
                                )
                            )
                        }
                    }
                }
            }
            return result
        }
    }
}
