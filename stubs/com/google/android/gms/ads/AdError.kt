// Stands in for AdError of the Google Mobile Ads SDK, which no registry serves: a plain error
// value (code, message, domain). The stand-ins never fill an ad, so errors are all they hand out.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString(): String = "AdError(code=$code, message=$message, domain=$domain)"
}
