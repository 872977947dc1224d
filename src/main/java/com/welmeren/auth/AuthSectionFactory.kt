package com.welmeren.auth

import android.app.AlertDialog
import android.content.res.Resources
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import app.prefs.AppPreferences
import app.rentals2.AuthRepository
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.welmeren.common.data.models.api.MmAuthConfigResponseUiModel
import com.welmeren.common.data.models.api.MmAuthConfigSectionUiModel
import com.welmeren.common.utils.ResourceProvider
import tv.accedo.ott.flow.demand.africa.R

/**
 * Builds an auth form from the auth config: the entry under the given key lists its sections, and
 * each section gets the view its type asks for (a text field, a checkbox, an option picker or a
 * label), added to the container in order. The view is kept on the section, where the validator
 * and the view model read it back.
 */
object AuthSectionFactory {

    private const val COLUMN = "auth_section_column"

    fun buildSections(
        key: String,
        container: ViewGroup?,
        strings: ResourceProvider?,
        authConfig: LiveData<MmAuthConfigResponseUiModel?>?,
        resources: Resources
    ): List<MmAuthConfigSectionUiModel> = build(key, container, authConfig?.value, null, resources)

    fun buildSections(
        key: String,
        container: ViewGroup?,
        strings: ResourceProvider?,
        authRepository: AuthRepository?,
        resources: Resources
    ): List<MmAuthConfigSectionUiModel> = build(key, container, authRepository?.getAuthConfig(), authRepository?.appPreferences, resources)

    fun createSections(
        key: String,
        container: ViewGroup?,
        strings: ResourceProvider?,
        appPreferences: AppPreferences?,
        resources: Resources
    ): List<MmAuthConfigSectionUiModel> = build(key, container, appPreferences?.authConfig, appPreferences, resources)

    fun setupSection(
        key: String,
        container: ViewGroup?,
        strings: ResourceProvider?,
        appPreferences: AppPreferences?,
        resources: Resources
    ): List<MmAuthConfigSectionUiModel> = createSections(key, container, strings, appPreferences, resources)

    private fun build(
        key: String,
        container: ViewGroup?,
        config: MmAuthConfigResponseUiModel?,
        appPreferences: AppPreferences?,
        resources: Resources
    ): List<MmAuthConfigSectionUiModel> {
        val sections = config?.data?.get(key)?.data ?: return emptyList()
        val column = column(container)
        for (section in sections) {
            if (column == null) continue
            val view = createView(section, column, appPreferences, resources)
            if (view != null) {
                column.addView(view)
                section.view = view
            }
        }
        return sections
    }

    /**
     * The fields stand one under the other: a vertical container takes them itself; any other
     * (a scroll view holds a single child, a constraint layout would stack them) gets a column,
     * which replaces the column built before and leaves the container's own views in place.
     */
    private fun column(container: ViewGroup?): ViewGroup? {
        if (container == null) return null
        if (container is LinearLayout && container.orientation == LinearLayout.VERTICAL) {
            container.removeAllViews()
            return container
        }
        container.findViewWithTag<View>(COLUMN)?.let { container.removeView(it) }
        val column = LinearLayout(container.context)
        column.tag = COLUMN
        column.orientation = LinearLayout.VERTICAL
        container.addView(column, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return column
    }

    private fun createView(
        section: MmAuthConfigSectionUiModel,
        container: ViewGroup,
        appPreferences: AppPreferences?,
        resources: Resources
    ): View? {
        val context = container.context
        val spacing = resources.getDimensionPixelSize(R.dimen.spacing_small)
        return when (section.type) {
            "text", "email", "password", "phone", "number", "date" -> {
                val layout = TextInputLayout(context)
                val editText = TextInputEditText(layout.context)
                editText.hint = section.label
                editText.inputType = when (section.type) {
                    "password" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    "email" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    "phone" -> InputType.TYPE_CLASS_PHONE
                    "number" -> InputType.TYPE_CLASS_NUMBER
                    "date" -> InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
                    else -> InputType.TYPE_CLASS_TEXT
                }
                if (section.type == "password") {
                    layout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
                }
                // The account's own values are shown in the fields that hold them.
                when (section.name) {
                    "email" -> editText.setText(appPreferences?.userEmail)
                    "name" -> editText.setText(appPreferences?.userName)
                    "created_at" -> editText.setText(appPreferences?.accountCreatedAt?.take(10))
                }
                editText.isEnabled = section.isEnabled != false
                layout.addView(editText)
                layout.setPadding(0, spacing, 0, spacing)
                layout
            }
            "checkbox" -> {
                val checkBox = CheckBox(context)
                // Kept as an editable buffer: the validator appends and removes its message in it.
                checkBox.setText(section.label ?: "", TextView.BufferType.EDITABLE)
                checkBox.isEnabled = section.isEnabled != false
                checkBox
            }
            "select", "dropdown", "radio" -> {
                val group = LinearLayout(context)
                group.orientation = LinearLayout.VERTICAL
                val button = Button(context)
                button.hint = section.label
                button.isEnabled = section.isEnabled != false
                val options = section.options ?: emptyMap()
                button.setOnClickListener {
                    val labels = options.values.toTypedArray()
                    AlertDialog.Builder(context)
                        .setTitle(section.label)
                        .setItems(labels) { dialog, which ->
                            button.text = labels[which]
                            dialog.dismiss()
                        }
                        .show()
                }
                val errorView = TextView(context)
                errorView.visibility = View.GONE
                group.addView(button)
                group.addView(errorView)
                section.errorView = errorView
                section.view = button
                // The button (not the group) is the section's view; the group is what is added.
                container.addView(group)
                null
            }
            "label", "info" -> {
                val textView = TextView(context)
                textView.text = section.label
                textView.setPadding(0, spacing, 0, spacing)
                textView
            }
            else -> null
        }
    }
}
