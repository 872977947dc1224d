/*
 * Retrofit interface with two form-encoded POST calls, each returning an Rx Single: one submits a
 * birthday entry whose imageName field names an image, the other uploads an image.
 */
package com.welmeren.common.data.repositories

import com.welmeren.common.data.models.api.models.competitions.CompetitionSubmissionStatus
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import io.reactivex.Single

interface BirthdaysApi {

    @FormUrlEncoded
    @POST("entry")
    fun submitEntry(
        @Field("name") childName: String,
        @Field("dateOfBirth") dateOfBirth: String,
        @Field("parentsName") parentsName: String,
        @Field("phoneNumber") phoneNumber: String,
        @Field("email") email: String,
        @Field("imageName") imageName: String
    ): Single<CompetitionSubmissionStatus>

    @FormUrlEncoded
    @POST("upload-image")
    fun uploadImage(@Field("qqfile") base64Image: String): Single<BirthdayImageUploadResponse>
}
