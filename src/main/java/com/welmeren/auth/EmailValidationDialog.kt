/*
 * Shows a full-screen dialog that asks the user to verify their e-mail address and lets them ask
 * the server to send the verification mail. onCreate builds the dialog's own component and injects
 * the repository, preferences and resource provider, so those fields are ready before any view
 * exists. onViewCreated fills the texts and colours from the e-mail pop-up settings stored in
 * preferences, then wires the two buttons. A verify tap calls validateEmail on the io scheduler,
 * handles the result on the main thread and keeps the subscription in a bag that onDestroy
 * disposes.
 */
package com.welmeren.auth

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.welmeren.common.SSApplication
import app.binding.EmailNotVerifiedFragmentBinding
import javax.inject.Inject
import app.prefs.AppPreferences
import app.rentals2.AuthRepository
import disposables.DisposableBag
import schedulers.SchedulerProvider
import da.ActivityServices
import tv.accedo.ott.flow.demand.africa.R
import utils.ColorParser
import com.welmeren.common.utils.ResourceProvider

class EmailValidationDialog : DialogFragment(), ActivityServices.ComponentProvider {

    /**
     * These three are set only by emailNotVerifiedComponent.inject in onCreate, so no method may
     * read them before onCreate has run.
     */
    @Inject lateinit var authRepository: AuthRepository
    @Inject lateinit var sharedPrefDataSource: AppPreferences
    @Inject lateinit var resourceProvider: ResourceProvider

    /**
     * Built once in onCreate and also handed out by getComponent, so getComponent must not be
     * called before onCreate.
     */
    private lateinit var emailNotVerifiedComponent: EmailNotVerifiedComponent

    /**
     * Non-null only between onCreateView and onDestroyView; every access uses safe calls, so a
     * callback that arrives after the view is gone changes nothing.
     */
    private var binding: EmailNotVerifiedFragmentBinding? = null

    /**
     * Holds the validateEmail subscriptions so that onDestroy can cancel any request still in
     * flight.
     */
    private val disposables = DisposableBag()

    private fun populateViews() {
        // Every text and colour below comes from the settings response kept in preferences.
        val config = sharedPrefDataSource.settingsResponse.emailValidationPopUpConfig
        binding?.verifyEmailTitle?.text = resourceProvider.getString(config.emailValidationPopUpTitle)
        binding?.verifyEmailSubtitle?.text =
            resourceProvider.getString(config.emailValidationPopUpDescription)
        binding?.verifyEmailButton?.text = resourceProvider.getString(config.emailValidationPopUpCtaText)
        binding?.verifyEmailButton?.setTextColor(ColorParser.parseColor(config.emailValidationPopUpCtaTextColour))
        // From API 29 (Q) the BlendMode filter is used, and older versions use the deprecated
        // PorterDuff overload; both tint the button background with SRC_ATOP, so only the
        // drawable's existing pixels take the colour and its shape is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding?.verifyEmailButton?.background?.colorFilter = BlendModeColorFilter(ColorParser.parseColor(config.emailValidationPopUpCtaBackground), BlendMode.SRC_ATOP)
        } else {
            @Suppress("DEPRECATION")
            binding?.verifyEmailButton?.background?.setColorFilter(ColorParser.parseColor(config.emailValidationPopUpCtaBackground), PorterDuff.Mode.SRC_ATOP)
        }
    }

    private fun onVerifyClicked(view: View) {
        // The button is disabled before the request so that a second tap cannot start a second
        // request; both callbacks below enable it again.
        binding?.verifyEmailButton?.isEnabled = false
        binding?.verifyEmailProgress?.visibility = View.VISIBLE
        // The stored token is sent as "Bearer <token>"; the call runs on io, and its result comes
        // back on main so the callbacks may touch views.
        val observable = authRepository.authApi.validateEmail("Bearer ${sharedPrefDataSource.mmAuthToken}")
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.main())

        // Success restores the button and spinner and, when the server sent the e-mail, says so;
        // the dialog stays open until the user closes it.
        val disposable = observable.subscribe({ response ->
            binding?.verifyEmailButton?.isEnabled = true
            binding?.verifyEmailProgress?.visibility = View.GONE
            // A response that arrives but is not successful only restores the button and spinner
            // and shows no message.
            if (response.isSuccessful) {
                Toast.makeText(context, resourceProvider.getString(R.string.email_verification_sent), Toast.LENGTH_SHORT).show()
            }
        }, { throwable ->
            binding?.verifyEmailButton?.isEnabled = true
            binding?.verifyEmailProgress?.visibility = View.GONE
            // An error is only printed; the user just sees the button come back.
            throwable.printStackTrace()
        })
        disposables.add(disposable)
    }

    private fun onDismissClicked(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has effect only before the dialog is created, which is why it is called here
        // and not in a later callback.
        setStyle(STYLE_NORMAL, R.style.AuthFullScreenDialog)
        emailNotVerifiedComponent = AuthComponentFactory.builder()
            .appComponent(SSApplication.getAppComponent(context))
            .build()
        emailNotVerifiedComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = EmailNotVerifiedFragmentBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroyView() {
        // Dropping the binding lets the view hierarchy be freed while the fragment instance lives
        // on.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        binding = null
        // Disposing here cancels a pending validateEmail call, so its callbacks never run on a
        // destroyed fragment.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateViews()
        binding?.verifyEmailButton?.setOnClickListener { onVerifyClicked(it) }
        binding?.popUpCloseImage?.setOnClickListener { onDismissClicked(it) }
    }

    override fun getComponent(): Any = emailNotVerifiedComponent

}
