/*
 * Shows the subscription-success screen, filling its title, subtitle, description and button text
 * from the shared auth view model's resource provider. Tapping the button emits AuthStep.DONE on
 * the view model's authStepSubject.
 */
package com.welmeren.presentation.subscribe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.welmeren.common.auth.NewAuthViewModel
import tv.accedo.ott.flow.demand.africa.R

class SubscriptionSuccessFragment : Fragment() {
    private lateinit var viewModel: NewAuthViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is scoped to the parent fragment, so this fragment shares the
        // NewAuthViewModel instance that the parent and its other children get from the same
        // store. It must be added as a child fragment, because a null parentFragment fails this
        // cast.
        viewModel = (parentFragment as ViewModelStoreOwner).let {
            ViewModelProvider(it).get(NewAuthViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.subscriptions_sucess_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // View IDs come from com.welmeren.R and strings from the app's R. The text from
        // resourceProvider replaces whatever the layout sets.
        view.findViewById<AppCompatTextView>(com.welmeren.R.id.subscribe_success_title)!!.text =
            viewModel.resourceProvider.getString(R.string.user_subscription_success_title)

        view.findViewById<AppCompatTextView>(com.welmeren.R.id.subscribe_success_sub_title)!!.text =
            viewModel.resourceProvider.getString(R.string.user_subscription_success_sub_title)

        view.findViewById<AppCompatTextView>(com.welmeren.R.id.subscribe_success_description)!!.text =
            viewModel.resourceProvider.getString(R.string.user_subscription_success_description)

        // Each lookup uses !!, so the inflated layout must contain all four IDs or onViewCreated
        // throws.
        view.findViewById<Button>(com.welmeren.R.id.subscribe_success_button)!!.text =
            viewModel.resourceProvider.getString(R.string.user_subscription_success_button_text)

        // The click only emits DONE, and this fragment neither navigates nor closes itself.
        view.findViewById<Button>(com.welmeren.R.id.subscribe_success_button)!!.setOnClickListener {
            viewModel.authStepSubject.onNext(NewAuthViewModel.AuthStep.DONE)
        }
    }
}
