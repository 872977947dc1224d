/*
 * Shows one web page through WebViewViewModel. The arguments hold the endpoint, the consent flag
 * and optional article headers, and onViewCreated asks the view model to load them once. It then
 * loads each Page the view model publishes into the WebView. The progress bar shows while
 * loadingLiveData is true, until the client's onPageFinished clears it. The view model is scoped
 * to the fragment, so a recreated view gets the last Page back from pageLiveData.
 */
package com.welmeren.presentation.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import tv.accedo.ott.flow.demand.africa.R

/**
 * Shows a web page. Put in a container (WebViewActivity) it is part of the screen; added with a
 * tag only (delete account) it shows as a full-screen dialog.
 */
class WebViewFragment : DialogFragment() {

    private lateinit var viewModel: WebViewViewModel
    /**
     * Kept only so onDestroyView can destroy the WebView. It is nulled there so the fragment holds
     * no destroyed view.
     */
    private var webView: WebView? = null

    companion object {
        private const val ENDPOINT = "endpoint"
        private const val CMP_PARAMS = "cmp_params"
        private const val ARTICLE_MAP = "article_map"

        @JvmStatic
        fun newInstance(url: String): WebViewFragment = newInstance(url, false, null)

        @JvmStatic
        fun newInstance(endpoint: String, cmpParams: Boolean, articleMap: HashMap<String, String?>?): WebViewFragment =
            WebViewFragment().apply {
                arguments = Bundle().apply {
                    putString(ENDPOINT, endpoint)
                    putBoolean(CMP_PARAMS, cmpParams)
                    // With a null map no key is written, so getSerializable later returns null and
                    // no headers are sent.
                    articleMap?.let { putSerializable(ARTICLE_MAP, it) }
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style only takes effect when the fragment is shown as a dialog, which then has no
        // title bar.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar)
        viewModel = ViewModelProvider(this)[WebViewViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_webview, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val web = view.findViewById<View>(R.id.web_view) as WebView
        val progress = view.findViewById<View>(R.id.web_view_progress) as ProgressBar
        webView = web
        web.settings.javaScriptEnabled = true
        web.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                viewModel.onPageFinished()
            }
        }
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            // Comparing with true treats a null value as not loading.
            progress.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        viewModel.pageLiveData.observe(viewLifecycleOwner) { page ->
            // Consent (CMP) pages keep the user's choice in the page's local storage.
            web.settings.domStorageEnabled = page.cmpParams
            web.loadUrl(page.url, page.headers)
        }
        // After a view is recreated, pageLiveData already holds a page, and its observer above
        // reloads it. Loading only when it is empty keeps that page, including one set by
        // updateEndpoint, instead of going back to the arguments.
        if (viewModel.pageLiveData.value == null) {
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            viewModel.load(arguments?.getString(ENDPOINT), arguments?.getBoolean(CMP_PARAMS) ?: false,
                arguments?.getSerializable(ARTICLE_MAP) as? Map<String, String?>)
        }
    }

    /**
     * Loads another page in this fragment (WebViewActivity's new intent).
     */
    fun updateEndpoint(endpoint: String, cmpParams: Boolean) {
        // No article headers are sent with an endpoint given this way.
        viewModel.load(endpoint, cmpParams, null)
    }

    override fun onDestroyView() {
        // destroy frees the WebView's resources before the view hierarchy goes. Clearing the field
        // keeps later calls off the dead view.
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }
}
