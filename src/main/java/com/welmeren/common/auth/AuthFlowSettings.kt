package com.welmeren.common.auth

import java.io.Serializable

/**
 * Serializable, so every field type must be too. Only tvodPlans has no default and must always be
 * passed.
 */
data class AuthFlowSettings(
                            val requiredEntitlements: StringList? = null,
                            val firstStep: AuthViewModel.AuthStep? = null,
                            val contentType: String? = null,
                            val contentId: String? = null,
                            val contentExternalId: String? = null,
                            val contentTitle: String? = null,
                            val selectedPlan: String? = null,
                            val showSkipPlan: Boolean = false,
                            val tvodPlans: StringList?) : Serializable {
    /** The step the flow starts at; the view model reads it under this name. */
    val step: AuthViewModel.AuthStep? get() = firstStep

    /** The plan chosen before the flow opened; the view model reads it under this name. */
    val preselectedPlan: String? get() = selectedPlan

    /** The campaign a purchase in this flow is credited to, when the flow opens from one. */
    var campaignName: String? = null
    var campaignId: String? = null
    var campaignPlan: String? = null
    var campaignMedium: String? = null
}
