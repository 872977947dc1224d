/*
 * Holds the display fields of one competition, each nullable and defaulting to null, and
 * implements Parcelable by hand so it can travel in Android bundles. writeToParcel writes the
 * fields in declaration order and the nested creator reads them back in that same order, so the
 * two lists must change together; a field added on only one side shifts every later value into the
 * wrong property.
 */
package com.welmeren.common.presentation.models

import android.os.Parcel
import android.os.Parcelable

data class CompetitionUiModel(
    val id: String? = null,
    val name: String? = null,
    val channel: String? = null,
    val mediaTypes: List<String>? = null,
    val publishFromDate: String? = null,
    val publishEndDate: String? = null,
    val entryType: String? = null,
    val terms: String? = null,
    val backgroundImage: String? = null,
    val editorialPromoImage: String? = null,
    val competitionPagePromoImage: String? = null,
    val introHeader: String? = null,
    val introBody: String? = null,
    val thankYouBody: String? = null
) : Parcelable {

    class CompetitionCreator : Parcelable.Creator<CompetitionUiModel> {
        override fun createFromParcel(parcel: Parcel): CompetitionUiModel {
            return CompetitionUiModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CompetitionUiModel?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(channel)
        out.writeStringList(mediaTypes)
        out.writeString(publishFromDate)
        out.writeString(publishEndDate)
        out.writeString(entryType)
        out.writeString(terms)
        out.writeString(backgroundImage)
        out.writeString(editorialPromoImage)
        out.writeString(competitionPagePromoImage)
        out.writeString(introHeader)
        out.writeString(introBody)
        out.writeString(thankYouBody)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for it when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CompetitionUiModel> = CompetitionCreator()
    }

}
