// Stands in for FormError of the User Messaging Platform SDK, which no registry serves: a plain
// error value (code, message). The stand-in SDK answers as one without a consent form, so
// loadConsentForm hands one of these to its failure listener.
package com.google.android.ump

class FormError(val errorCode: Int, val message: String)
