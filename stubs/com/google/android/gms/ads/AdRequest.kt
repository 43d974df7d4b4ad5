// Stands in for AdRequest of the Google Mobile Ads SDK, which no registry serves: an empty
// request; the stand-ins answer every load with ERROR_CODE_NO_FILL.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }

    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}
