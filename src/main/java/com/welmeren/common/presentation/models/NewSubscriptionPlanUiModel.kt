/*
 * Display model for one purchasable plan, built from an API plan by fromIapPlan. Most fields stay
 * private; only name, period, trial, the store id and the two derived labels are exposed.
 */
package com.welmeren.common.presentation.models

import com.welmeren.common.R
import com.welmeren.common.data.models.api.NewIapPlan
import com.welmeren.common.utils.ResourceProvider

class NewSubscriptionPlanUiModel(
    private val uuid: String? = "",
    val name: String? = "",
    private val shortName: String? = "",
    private val description: String? = "",
    val externalId: String? = "",
    private val disclaimer: String? = "",
    val period: String? = "",
    val trial: Int? = null,
    private val trialPeriod: String? = "",
    private val price: Int? = null,
    private val currencyCode: String? = "",
    private val currencySymbol: String? = "",
) {
    /** The plan's period as the plan rows label it (e.g. "monthly", or the localized "annually"). */
    val durationLabel: String? get() = period

    /** The store product that sells the plan: its external id. */
    val productId: String? get() = externalId

    companion object {
        fun fromIapPlan(
            iap: NewIapPlan,
            resourceProvider: ResourceProvider
        ): NewSubscriptionPlanUiModel {
            // Any period starting with "yearly" is replaced by the localized annually string, so
            // period and durationLabel already hold display text. Other periods, such as
            // "monthly", pass through as the API sends them.
            val adaptedPeriod = if (iap.period.startsWith("yearly")) {
                resourceProvider.getString(
                    R.string.annually
                )
            } else {
                iap.period
            }
            // Arguments are positional, so they must follow the constructor order.
            return NewSubscriptionPlanUiModel(
                iap.uuid,
                iap.name,
                iap.shortName,
                iap.description,
                iap.externalId,
                iap.disclaimer,
                adaptedPeriod,
                iap.trial,
                iap.trialPeriod,
                iap.price,
                iap.currencyCode,
                iap.currencySymbol
            )
        }
    }
}
