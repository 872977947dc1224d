/*
 * Sends a competition entry through CompetitionsRepository and reports the outcome as a
 * CompetitionSubmissionStatus on one LiveData. Success posts code "1000". Every failure posts
 * "2000" with a message, which is either built from a 422 response's JSON body or taken from the
 * localized unknown_error string. Callers observe the LiveData returned by subscribeToStreams.
 */
package com.welmeren.presentation.details.competition

import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.welmeren.common.data.models.api.CompetitionSubmissionRequestBody
import com.welmeren.common.data.models.api.models.competitions.CompetitionSubmissionStatus
import com.welmeren.common.data.repositories.CompetitionsRepository
import com.welmeren.common.di.component.SSActivityComponent
import com.welmeren.common.presentation.base.BaseViewModel
import com.welmeren.presentation.base.SSMobileActivityComponent

import io.reactivex.schedulers.Schedulers

import java.io.IOException

import javax.inject.Inject

import retrofit2.HttpException

import tv.accedo.ott.flow.demand.africa.R

class CompetitionsViewModel  : BaseViewModel() {
    @Inject
    lateinit var competitionsRepository: CompetitionsRepository
    /**
     * Written only with postValue, because the subscribe callbacks may run on an io scheduler
     * thread rather than the main thread.
     */
    private val submissionStatus = MutableLiveData<CompetitionSubmissionStatus>()

    fun subscribeToStreams():MutableLiveData<CompetitionSubmissionStatus> {
        return submissionStatus
    }

    /**
     * Requires an SSMobileActivityComponent; a null or different component makes the cast throw.
     */
    override fun inject(component: SSActivityComponent?) {
        (component as SSMobileActivityComponent).inject(this)
    }

    fun submit(body: CompetitionSubmissionRequestBody) {

        // If submitEntry returns null, the ?. chain skips subscribe and falls through to the run
        // block below.
        competitionsRepository.submitEntry(body)?.subscribeOn(Schedulers.io())?.subscribe(
                { response ->
                    submissionStatus.postValue(CompetitionSubmissionStatus("1000"))
                }, { throwable ->
                    if (throwable is HttpException) {
                        val response = throwable.response()
                        // Only a 422 with a response is parsed; any other HTTP code goes to the
                        // unknown_error branch.
                        if (throwable.code() == 422 && response != null) {
                            val errorBody = response.errorBody()
                            val builder : StringBuilder

                            try {
                                // Any failure from here on, such as a body that is not a JSON
                                // object, lands in the catch block.
                                val responseObj = JsonParser().parse(errorBody?.string())
                                    .asJsonObject

                                if (responseObj.has("errors")) {
                                    val content = responseObj.get("errors").asJsonObject
                                    builder = StringBuilder()
                                    var prefix = ""
                                    // Joins every string from the array-valued fields with
                                    // newlines, in keySet order:
                                    // {"errors":{"email":["a","b"],"name":["c"]}} gives "a\nb\nc".
                                    // Non-array values are skipped, and an empty errors object
                                    // yields an empty message.
                                    for (key in content.keySet()) {
                                        if (content.get(key) is JsonArray)
                                        {
                                            for (errorMessage in content.get(key).asJsonArray) {
                                                builder.append(prefix)
                                                builder.append(errorMessage.asString)
                                                prefix = "\n"
                                            }
                                        }
                                    }
                                }
                                else{
                                    // Without errors, the body must carry a string message; a
                                    // missing one makes get return null, and the access then
                                    // throws into the catch.
                                    builder = StringBuilder(responseObj.get("message").asString)
                                }

                                submissionStatus.postValue(CompetitionSubmissionStatus("2000", builder.toString()))


                            } catch (e: Exception) {
                                // An exception raised while reading or parsing the body also falls
                                // back to unknown_error.
                                submissionStatus.postValue(CompetitionSubmissionStatus("2000", resourceProvider.getLocalizedString(R.string.unknown_error)))
                            }
                        } else {
                            throwable.printStackTrace()

                            submissionStatus.postValue(CompetitionSubmissionStatus("2000", resourceProvider.getLocalizedString(R.string.unknown_error)))
                        }
                    } else {
                        // Reached for non-HTTP errors, such as an IOException from the network.
                        throwable.printStackTrace()
                        submissionStatus.postValue(CompetitionSubmissionStatus("2000", resourceProvider.getLocalizedString(R.string.unknown_error)))
                    }
                }
        )?.let {
            addDisposable(it )
        }?: run {
            // Reached when the chain before it yields null, as when submitEntry returns null and
            // subscribe is never called.
            submissionStatus.postValue(CompetitionSubmissionStatus("2000", resourceProvider.getLocalizedString(R.string.unknown_error)))
        }

    }
}
