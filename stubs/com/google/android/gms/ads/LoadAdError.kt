// Stands in for LoadAdError of the Google Mobile Ads SDK, which no registry serves. The stand-ins'
// loads never fill, so every load ends with one of these (code 3, "No fill.").
package com.google.android.gms.ads

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)

/** The error every stand-in load ends with. */
internal fun noFillError() = LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads")
