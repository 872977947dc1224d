package com.welmeren.common.data.models.api

import android.view.View
import com.google.gson.annotations.SerializedName

/**
 * One field of an auth form as the auth configuration describes it: its name (the key sent to
 * the server), type ("text", "email", "password", "date", "checkbox", "select", "label"), label,
 * options of a picker, and the texts shown when it is wrong or missing. The view built for it is
 * kept here (never stored) so the form can be read and validated.
 */
class MmAuthConfigSectionUiModel(
    var name: String? = null,
    var type: String? = null,
    var label: String? = null,
    @SerializedName("enabled")
    var isEnabled: Boolean? = null,
    var options: Map<String, String>? = null,
    var description: String? = null,
    @SerializedName("mandatory_message")
    var mandatoryMessage: String? = null,
    var required: Boolean? = null,
    var regex: String? = null,
    var action: MmAuthConfigActionUiModel? = null,
) {
    @Transient
    var view: View? = null

    @Transient
    var errorView: View? = null

    /** Whether the field must be filled: the auth form validator reads [required] by this name. */
    val isMandatory: Boolean? get() = required
}
