/*
 * Adapter showing at most one login prompt item. The item count is 1 once selectedAuthType is
 * non-null and 0 otherwise, and every assignment refreshes the whole list. Each holder sets its
 * fixed texts and click listener when it is created. A click reports AuthStep.LOGIN to the
 * listener, whatever value selectedAuthType holds.
 */
package com.welmeren.auth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.InAppProductAuthButtonBinding
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.common.auth.AuthViewModel
import tv.accedo.ott.flow.demand.africa.R

/**
 * Displays an item allowing subscribers to login
 */
class AuthOptionsAdapter(val resourceProvider: ResourceProvider, val authItemClicked: AuthItemClickListener) : RecyclerView.Adapter<AuthOptionsAdapter.AuthViewHolder>() {

    interface AuthItemClickListener
    {
        // Receives the step the user picked; this adapter only ever passes LOGIN.
        fun onAuthItemClicked(type: AuthViewModel.AuthStep)
    }

    var selectedAuthType: AuthViewModel.AuthStep? = null
        set(value)
        {
            field = value
            // A full refresh is needed because the item count can switch between 0 and 1.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthViewHolder
    {
        return AuthViewHolder(InAppProductAuthButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class AuthViewHolder(val binding: InAppProductAuthButtonBinding) : RecyclerView.ViewHolder(binding.root)
    {

        /**
         * Done once per holder because the item has no per-position data, which leaves
         * onBindViewHolder with nothing to do.
         */
        init {
            binding.loginButtonTitle.text = resourceProvider.getString(R.string.packs_have_account)
            binding.loginButtonText.text = resourceProvider.getString(R.string.packs_login)
            binding.loginButtonText.setOnClickListener {
                onLoginClicked(this@AuthOptionsAdapter, it)
            }
        }

        private fun onLoginClicked(authOptions: AuthOptionsAdapter, it: View)
        {
            authOptions.authItemClicked.onAuthItemClicked(AuthViewModel.AuthStep.LOGIN)
        }
    }

    /**
     * For example, selectedAuthType = LOGIN gives 1 item, and null gives 0.
     */
    override fun getItemCount(): Int = if (selectedAuthType != null) 1 else 0

    override fun onBindViewHolder(holder: AuthViewHolder, position: Int)
    {
        // Nothing to bind
    }

}
