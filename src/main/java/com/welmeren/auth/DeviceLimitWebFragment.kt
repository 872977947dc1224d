/*
 * Shows a device-management web page for the device-limit case. The URL comes from the config
 * entry "device_flow_device_limit_error", from its first item named "manage_device", and only when
 * that action's type is "webview". The auth token and device identifier are appended as query
 * parameters, and the page is loaded by POST with an empty body. A progress view is shown from
 * page start to page finish. When no URL is found, the web view is left blank.
 */
package com.welmeren.auth

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.DeviceManageBinding
import com.welmeren.common.auth.AuthViewModel

/**
 * Displays a web view for managing devices due to exceeded device limit
 */
class DeviceLimitWebFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    lateinit var binding: DeviceManageBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DeviceManageBinding.inflate(inflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireParentFragment throws if this fragment has no parent fragment; the view model is
        // shared with that parent.
        val viewModel = ViewModelProvider(requireParentFragment()).get(AuthViewModel::class.java)

        // JavaScript is turned on for the loaded management page.
        binding.manageDevicesWebview.settings.javaScriptEnabled = true

        binding.manageDevicesWebview.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.deviceManagementWebviewProgress.visibility = View.VISIBLE
            }
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.deviceManagementWebviewProgress.visibility = View.GONE
            }
        }

        binding.manageDevicesWebview.webChromeClient = WebChromeClient()

        val modelData = viewModel.getAuthRepository().getAuthConfig()
        // find takes the first matching item; a null at any point in the chain makes deviceAction
        // null.
        val deviceAction = modelData?.data?.get("device_flow_device_limit_error")?.data?.find {
            it?.name == "manage_device"
        }?.action

        // A missing action or any type other than "webview" gives null, so nothing is loaded.
        val manageDeviceUrl = when	{
            deviceAction?.type == "webview" -> deviceAction.deviceManagementWebview
            else -> null
        }

        if (manageDeviceUrl != null) {

            manageDeviceUrl.let {
                // Appends the access token and device identifier to the URL and posts with an empty body
                var s = it + "&access_token=" + viewModel.getAppPreferences().mmAuthToken + "&device_identifier=" + viewModel.getAuthRepository().getDeviceIdentifier()
                // Parameters are joined with "&", so the configured URL should already have a
                // query: "base?x=1" becomes "base?x=1&access_token=…&device_identifier=…".
                binding.manageDevicesWebview.postUrl(s, "".toByteArray())
            }
        }
    }
}
