package com.common.module.model

/**
 * The server's ad configuration for this app, as JSON: the ad categories, an error flag and,
 * when the server has changed the app's status, a non-null changeStatus.
 */
data class AdDataResponse(
    val isError: Boolean = false,
    val changeStatus: Any? = null,
    val data: List<AdCategory>? = null,
) {
    data class AdCategory(val adsOfThisCategory: List<Any>? = null)
}
