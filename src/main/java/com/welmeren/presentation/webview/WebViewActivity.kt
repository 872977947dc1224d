/*
 * Hosts a single WebViewFragment that loads an endpoint named in the launching intent, under a
 * toolbar title that also comes from the intent, with up navigation. Callers start it through
 * start or startWithArticleMap, which write the extras under private keys, and onCreate reads
 * those keys back to build the fragment. onNewIntent reuses that fragment and passes only the new
 * endpoint and flag, so the title and the article map from the first launch are kept. Through
 * getComponent it serves as the AppComponent provider for ActivityServices.
 */
package com.welmeren.presentation.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.welmeren.common.SSApplication
import da.ActivityServices
import com.welmeren.presentation.base.BaseActivity
import core.AppComponent
import tv.accedo.ott.flow.demand.africa.R

class WebViewActivity : BaseActivity(), ActivityServices.ComponentProvider {
    private var fragment: WebViewFragment? = null

    /**
     * Must be set by injectDependencies before getComponent is called.
     */
    private lateinit var component: AppComponent

    override fun injectDependencies() {
        component = SSApplication.getAppComponent(this)
    }

    /**
     * Returns null when no map was put in the intent. On API 33 and later it uses the typed
     * getSerializableExtra, and on earlier versions the deprecated untyped one.
     */
    private fun getArticleMap(): HashMap<String, String?>? {
        val intent = intent
        return if (intent?.hasExtra(perksArticleMap) == true) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(perksArticleMap, HashMap::class.java) as HashMap<String, String?>
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra(perksArticleMap) as HashMap<String, String?>
            }
        }
        else {
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Launching without a title leaves the toolbar title as an empty string.
        supportActionBar?.title = intent?.getStringExtra(toolbarTitle) ?: ""
        setContentView(R.layout.activity_webview)

        // A missing endpoint becomes an empty string, and a missing flag becomes false.
        val endpoint = intent?.getStringExtra(endPoint) ?: ""
        val cmpParams = intent?.getBooleanExtra(WebViewActivity.cmpParams, false) ?: false
        val articleMap = getArticleMap()

        val f = WebViewFragment.newInstance(endpoint, cmpParams, articleMap)
        // Drops the top back stack entry, if there is one, before the new fragment replaces
        // whatever is in the container.
        supportFragmentManager.popBackStackImmediate()
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, f, null).commit()
        // Kept so that onNewIntent can update this same fragment and not build a new one.
        fragment = f
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        val endpoint = intent?.getStringExtra(endPoint) ?: ""
        val cmpParams = intent?.getBooleanExtra(WebViewActivity.cmpParams, false) ?: false

        // If no fragment is held, the new intent's endpoint is ignored.
        fragment?.updateEndpoint(endpoint, cmpParams)
    }

    override fun getComponent(): AppComponent {
        return component
    }

    companion object {
        /**
         * The same keys are used both by the start helpers that write the extras and by the code
         * that reads them.
         */
        private const val endPoint = "ENDPOINT"
        private const val cmpParams = "CMP_PARAMS"
        private const val perksArticleMap = "ARTICLE_MAP"
        private const val toolbarTitle = "TOOLBAR_TITLE"

        /**
         * Whether url is one of the app's own pages (on the articles server's host): the only
         * addresses a deep link may open here.
         */
        @JvmStatic
        fun isOwnPage(context: Context, url: String?): Boolean =
                url != null && Uri.parse(url).host == Uri.parse(context.getString(R.string.base_articles_url)).host

        /**
         * Puts no article map, so getArticleMap returns null for launches made through here.
         */
        @JvmStatic
        fun start(context: Context, endpoint: String, toolbarTitle: String, cmpParams: Boolean) {
            context.startActivity(
                    Intent(context, WebViewActivity::class.java)
                            .putExtra(endPoint, endpoint)
                            .putExtra(WebViewActivity.toolbarTitle, toolbarTitle)
                            .putExtra(WebViewActivity.cmpParams, cmpParams)
            )
        }

        /*
            Also passes an optional article map on to the web view
         */
        @JvmStatic
        fun startWithArticleMap(context: Context,
                                endpoint: String,
                                toolbarTitle: String,
                                cmpParams: Boolean,
                                articleMap: HashMap<String, String>?) {

            val intent = Intent(context, WebViewActivity::class.java)
                .putExtra(endPoint, endpoint)
                .putExtra(WebViewActivity.toolbarTitle, toolbarTitle)
                .putExtra(WebViewActivity.cmpParams, cmpParams)

            // The extra is only added for a non-null map, so the hasExtra check in getArticleMap
            // tells the two cases apart.
            articleMap?. let {
                intent.putExtra(perksArticleMap, articleMap)
            }

            context.startActivity(intent)
        }
    }
}
