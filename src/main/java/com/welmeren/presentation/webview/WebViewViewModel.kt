package com.welmeren.presentation.webview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The page the web view shows: its address, whether the consent (CMP) page settings apply, and
 * the article headers sent with it.
 */
class WebViewViewModel : ViewModel() {

    class Page(val url: String, val cmpParams: Boolean, val headers: Map<String, String>)

    val pageLiveData = MutableLiveData<Page>()
    val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * An empty endpoint loads nothing. Article map entries with a null value are not sent.
     */
    fun load(endpoint: String?, cmpParams: Boolean, articleMap: Map<String, String?>?) {
        if (endpoint.isNullOrEmpty()) {
            loadingLiveData.value = false
            return
        }
        val headers = LinkedHashMap<String, String>()
        articleMap?.forEach { (key, value) -> if (value != null) headers[key] = value }
        loadingLiveData.value = true
        pageLiveData.value = Page(endpoint, cmpParams, headers)
    }

    fun onPageFinished() {
        loadingLiveData.value = false
    }
}
