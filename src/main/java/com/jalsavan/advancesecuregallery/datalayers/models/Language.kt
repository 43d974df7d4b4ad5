/*
 * Holds a language entry as nullable name and value strings and makes it Parcelable so it can be
 * passed in Android bundles and intents.
 */
package com.jalsavan.advancesecuregallery.datalayers.models

import android.os.Parcel
import android.os.Parcelable

class Language() : Parcelable {
    var value: String? = null
    var name: String? = null

    /**
     * Reads name before value; this order must match writeToParcel or the two strings come back
     * swapped.
     */
    private constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        value = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(name)
            writeString(value)
        }
    }

    /**
     * Zero means no file descriptors are included.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Language> {
        override fun createFromParcel(parcelFrom: Parcel): Language {
            return Language(parcelFrom)
        }

        override fun newArray(size: Int): Array<Language?> {
            return arrayOfNulls(size)
        }
    }
}
