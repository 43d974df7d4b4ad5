// Stands in for UserMessagingPlatform of the User Messaging Platform SDK, which no registry
// serves. It answers as an SDK without a consent form: the update succeeds, consent is
// NOT_REQUIRED, ads may be requested, no form loads and none is shown. Answers come on the main
// thread, as the SDK's do.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class UserMessagingPlatform private constructor() {
    fun interface OnConsentFormLoadSuccessListener {
        fun onConsentFormLoadSuccess(consentForm: ConsentForm)
    }

    fun interface OnConsentFormLoadFailureListener {
        fun onConsentFormLoadFailure(formError: FormError)
    }

    companion object {
        private val consentInformation = object : ConsentInformation {
            override val consentStatus = ConsentInformation.ConsentStatus.NOT_REQUIRED
            override val isConsentFormAvailable = false

            override fun requestConsentInfoUpdate(
                activity: Activity,
                params: ConsentRequestParameters,
                onConsentInfoUpdateSuccessListener: ConsentInformation.OnConsentInfoUpdateSuccessListener,
                onConsentInfoUpdateFailureListener: ConsentInformation.OnConsentInfoUpdateFailureListener,
            ) {
                Handler(Looper.getMainLooper()).post {
                    onConsentInfoUpdateSuccessListener.onConsentInfoUpdateSuccess()
                }
            }

            override fun canRequestAds() = true
        }

        @JvmStatic
        fun getConsentInformation(context: Context): ConsentInformation = consentInformation

        /** Fails with the SDK's INVALID_OPERATION code (3): there is no form to load. */
        @JvmStatic
        fun loadConsentForm(
            context: Context,
            successListener: OnConsentFormLoadSuccessListener,
            failureListener: OnConsentFormLoadFailureListener,
        ) {
            Handler(Looper.getMainLooper()).post {
                failureListener.onConsentFormLoadFailure(FormError(3, "No available form can be built."))
            }
        }

        @JvmStatic
        fun loadAndShowConsentFormIfRequired(
            activity: Activity,
            onConsentFormDismissedListener: ConsentForm.OnConsentFormDismissedListener,
        ) {
            Handler(Looper.getMainLooper()).post {
                onConsentFormDismissedListener.onConsentFormDismissed(null)
            }
        }
    }
}
