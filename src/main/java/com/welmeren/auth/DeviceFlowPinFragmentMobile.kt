/*
 * Lets the user pair a TV by typing its code. The fragment watches its own input field. Any edit
 * hides the last error. Once the typed length reaches the field's limit, it shows the progress bar
 * and hands the code to the parent fragment's AuthViewModel. The reply comes back through
 * deviceCodeLiveData, which hides the progress bar again and either opens the next screen or shows
 * the error.
 */
package com.welmeren.auth

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.binding.DeviceFlowPinBinding
import tv.accedo.ott.flow.demand.africa.R
import com.welmeren.common.auth.AuthViewModel
import com.welmeren.common.data.models.api.models.deviceflow.DeviceFlowCodeSubmissionStatus

/**
 * Pairs a TV: the user types the code the TV shows. A complete code is sent for activation; the
 * answer opens the success screen, the device-limit screen, or shows the server's error.
 */
class DeviceFlowPinFragmentMobile : Fragment(), TextWatcher {

    /**
     * Non-null only between onCreateView and onDestroyView. Every use goes through ?., so
     * callbacks that arrive after the view is gone do nothing.
     */
    private var binding: DeviceFlowPinBinding? = null
    private lateinit var viewModel: AuthViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DeviceFlowPinBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the parent fragment, so any fragment asking the same parent gets this same
        // AuthViewModel. requireParentFragment throws if this fragment is not nested.
        viewModel = ViewModelProvider(requireParentFragment()).get(AuthViewModel::class.java)
        binding?.mobileDeviceFlowProgress?.visibility = View.GONE
        binding?.mobileDeviceFlowError?.visibility = View.GONE
        binding?.deviceFlowEnterCode?.addTextChangedListener(this)

        viewModel.deviceCodeLiveData.observe(viewLifecycleOwner) { result ->
            binding?.mobileDeviceFlowProgress?.visibility = View.GONE
            // A DeviceFlowCodeSubmissionStatus counts as a refusal. Any other value, null
            // included, opens the success screen, because `is` is false for null.
            if (result is DeviceFlowCodeSubmissionStatus) {
                val error = result.error
                if (error?.error == DEVICE_LIMIT_ERROR) {
                    showNext(DeviceLimitFragment())
                } else {
                    // With a null error the view is still shown, with empty text.
                    binding?.mobileDeviceFlowError?.text = error?.message
                    binding?.mobileDeviceFlowError?.visibility = View.VISIBLE
                }
            } else {
                showNext(DeviceFlowSuccessFragment())
            }
        }
    }

    /**
     * The layout's maxLength decides when a code is complete. With maxLength 8, the code is sent
     * on the eighth character; with no LengthFilter, on the sixth.
     */
    private fun codeLength(): Int =
        binding?.deviceFlowEnterCode?.filters?.mapNotNull { it as? InputFilter.LengthFilter }?.firstOrNull()?.max
            ?: CODE_LENGTH

    override fun afterTextChanged(s: Editable?) {
        val code = s?.toString() ?: return
        // The code is sent as soon as it is complete.
        if (code.length == codeLength()) {
            // The length must match exactly, so deleting the last character and typing it again
            // sends the code again.
            binding?.mobileDeviceFlowProgress?.visibility = View.VISIBLE
            viewModel.activateDeviceCode(code)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        binding?.mobileDeviceFlowError?.visibility = View.GONE
    }

    private fun showNext(fragment: Fragment) {
        // The transaction replaces the parent's container and goes on the back stack, so back
        // returns here. Both targets use the same back stack name.
        parentFragmentManager.beginTransaction()
            .replace(R.id.authFragmentContainer, fragment)
            .addToBackStack("device_limit_fragment_transaction")
            .commit()
    }

    companion object {
        private const val CODE_LENGTH = 6
        private const val DEVICE_LIMIT_ERROR = "device_limit_reached"
    }
}
