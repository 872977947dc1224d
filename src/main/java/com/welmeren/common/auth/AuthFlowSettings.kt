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
                            val tvodPlans: StringList?) : Serializable
