/*
 * Shows a full-screen prompt asking the user to grant either location or notification permissions,
 * then always continues to MainActivity with the intent it was started with. The start method
 * packs the deep link, the permission names and the permission type into the intent and clears the
 * task. onCreate reads those extras back, picks the image and texts by type and wires two buttons.
 * Declining records the permissions as requested straight away; accepting records them in
 * onRequestPermissionsResult, once the system dialog answers. The presenter is read through safe
 * calls, so texts and preference writes are skipped while it is null.
 */
package com.welmeren.presentation.permissions

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.welmeren.presentation.base.BaseActivity
import app.binding.PermissionRequestBinding
import com.welmeren.common.SSApplication
import com.welmeren.presentation.main.MainActivity
import di.ViewModelUtils
import permission.PermissionPresenter
import permission.PermissionsComponent
import appinit.AppInitializer
import tv.accedo.ott.flow.demand.africa.R
import utils.PermissionUtils

class PermissionsRequestActivity : BaseActivity() {

    private lateinit var binding: PermissionRequestBinding
    companion object {
        /**
         * Copies the incoming action and data so the deep link survives the hop to MainActivity,
         * which receives this same intent later. The "deep_link" string extra is added only when
         * data is non-null. NEW_TASK is needed when context is not an activity, and CLEAR_TASK
         * makes this screen the root of a fresh task, so Back cannot return to whatever launched
         * it.
         */
        @JvmStatic
        fun start(
            context: Context,
            dynamicDeepLinkIntent: Intent,
            permissions: Array<out String>,
            permissionType: PermissionType
        ) {
            val intent = Intent(context, PermissionsRequestActivity::class.java)
            intent.action = dynamicDeepLinkIntent.action
            intent.data = dynamicDeepLinkIntent.data
            if (dynamicDeepLinkIntent.data != null) {
                intent.putExtra("deep_link", dynamicDeepLinkIntent.data.toString())
            }
            intent.putExtra("PERMISSIONS", permissions)
            intent.putExtra("PERMISSION_TYPE", permissionType)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }
    }

    /**
     * Only LOCATION selects location assets; NOTIFICATION and a missing type both fall through to
     * the notification assets in onCreate.
     */
    enum class PermissionType {
        LOCATION, NOTIFICATION
    }

    private var component: PermissionsComponent? = null

    private var presenter: PermissionPresenter? = null

    /**
     * From API 33 (TIRAMISU) the typed overload of getSerializableExtra is used; older releases
     * use the untyped call followed by a cast.
     */
    private fun getPermissionType(): PermissionType? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra(
            "PERMISSION_TYPE",
            PermissionType::class.java
        ) else intent.getSerializableExtra("PERMISSION_TYPE") as PermissionType
    }

    /**
     * Builds the component on top of the application-wide component, injects this activity, then
     * fetches an activity-scoped PermissionPresenter and hands it the same component.
     */
    override fun injectDependencies() {
        component = DaggerPermissionsComponent.builder()
            .appComponent(SSApplication.getAppComponent(this))
            .build()
        component?.inject(this)

        presenter = ViewModelUtils.getActivityViewModel(PermissionPresenter::class.java, component, this)
        presenter?.attachComponent(component)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PermissionRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        // Null when the extra is absent; both click handlers receive it unchanged and deal with
        // null themselves.
        val permissions = intent.getStringArrayExtra("PERMISSIONS")
        val imageRes =
            if (getPermissionType() == PermissionType.LOCATION) R.drawable.location_icon else R.drawable.notifications_icon
        val titleRes =
            if (getPermissionType() == PermissionType.LOCATION) R.string.permission_request_location_title else R.string.permission_request_notification_title
        val descriptionRes =
            if (getPermissionType() == PermissionType.LOCATION) R.string.permission_request_location_description else R.string.permission_request_notification_description
        binding.permissionRequestImage.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                imageRes
            )
        )
        binding.permissionRequestTitle.text = presenter?.getResourceProvider()?.getString(titleRes)
        binding.permissionRequestDescription.text = presenter?.getResourceProvider()?.getString(descriptionRes)
        binding.permissionRequestAccept.text =
            presenter?.getResourceProvider()?.getString(R.string.permission_request_accept)
        binding.permissionRequestDecline.text =
            presenter?.getResourceProvider()?.getString(R.string.permission_request_decline)
        binding.permissionRequestAccept.setOnClickListener { onAcceptClick(permissions) }
        binding.permissionRequestDecline.setOnClickListener { onDeclineClick(permissions) }
    }

    private fun onAcceptClick(permissions: Array<out String>?) {
        // A null list becomes an empty array, and the system answers through
        // onRequestPermissionsResult. Request code 1 is never compared there, so every result is
        // handled the same way.
        androidx.core.app.ActivityCompat.requestPermissions(this, permissions ?: arrayOf(), 1)
    }

    private fun onDeclineClick(permissions: Array<out String>?) {
        // Marks the permissions as already requested without showing the system dialog, then
        // forwards the original intent, deep link included.
        presenter?.getUserPreferences()?.addPermissionsRequested(permissions)
        MainActivity.launch(this, intent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Records the permissions whatever the user chose. App initialisation runs only when
        // PermissionUtils.hasPermissions reports them held, and MainActivity is launched in both
        // cases.
        presenter?.getUserPreferences()?.addPermissionsRequested(permissions)
        if (PermissionUtils.hasPermissions(this, permissions)) {
            AppInitializer.getInstance(applicationContext).initialize()
        }
        MainActivity.launch(this, intent)
    }
}
