// Stands in for ConsentForm of the User Messaging Platform SDK, which no registry serves. The
// stand-in SDK answers as one without a consent form, so no form is ever made or shown.
package com.google.android.ump

import android.app.Activity

interface ConsentForm {
    fun show(activity: Activity, onConsentFormDismissedListener: OnConsentFormDismissedListener)

    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}
