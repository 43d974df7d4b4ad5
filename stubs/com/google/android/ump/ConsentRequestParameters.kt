// Stands in for ConsentRequestParameters of the User Messaging Platform SDK, which no registry
// serves: an empty request, as the stand-in SDK answers as one without a consent form.
package com.google.android.ump

class ConsentRequestParameters private constructor() {
    class Builder {
        fun setTagForUnderAgeOfConsent(tagForUnderAgeOfConsent: Boolean): Builder = this

        fun build(): ConsentRequestParameters = ConsentRequestParameters()
    }
}
