/*
 * Hosts the refer-a-friend screen. injectDependencies builds a DaggerReferAFriendActivityComponent
 * on top of the application component and keeps it, so getComponent can hand it out to
 * ComponentProvider users. onCreate inflates the layout and puts a ReferCodeFragment into
 * refer_fragment_container. start opens the screen from any activity.
 */
package com.welmeren.presentation.settings.referrals

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.welmeren.presentation.base.BaseActivity
import com.welmeren.common.SSApplication
import da.ActivityServices
import app.binding.ReferAFriendBinding
import tv.accedo.ott.flow.demand.africa.R

class ReferAFriendActivity : BaseActivity(), ActivityServices.ComponentProvider {

    private lateinit var component: ReferAFriendActivityComponent

    override fun injectDependencies() {
        component = DaggerReferAFriendActivityComponent.builder()
            .application(SSApplication.getApplicationComponent(this))
            .build()
        component.injectReferAFriendActivity(this)
    }

    /**
     * Throws if called before injectDependencies has assigned the lateinit component.
     */
    override fun getComponent(): ReferAFriendActivityComponent {
        return component
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ReferAFriendBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // An empty title leaves the action bar without text; the fragment fills in its own
        // headings.
        setupActionBar("")
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.refer_fragment_container, ReferCodeFragment())
            .commit()
    }


    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            val intent = Intent(activity, ReferAFriendActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
