// Stands in for ConsentInformation of the User Messaging Platform SDK, which no registry serves.
// UserMessagingPlatform hands out one that answers as an SDK without a consent form: consent
// NOT_REQUIRED, ads may be requested.
package com.google.android.ump

import android.app.Activity

interface ConsentInformation {
    val consentStatus: Int
    val isConsentFormAvailable: Boolean

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onConsentInfoUpdateSuccessListener: OnConsentInfoUpdateSuccessListener,
        onConsentInfoUpdateFailureListener: OnConsentInfoUpdateFailureListener,
    )

    fun canRequestAds(): Boolean

    annotation class ConsentStatus {
        companion object {
            const val UNKNOWN = 0
            const val NOT_REQUIRED = 1
            const val REQUIRED = 2
            const val OBTAINED = 3
        }
    }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(formError: FormError)
    }
}
