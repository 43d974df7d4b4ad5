package com.jalsavan.advancesecuregallery.datalayers.retrofit

import com.common.module.storage.AppPref
import com.jalsavan.advancesecuregallery.R
import com.jalsavan.advancesecuregallery.application.BaseApplication
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the ad server's client. Its base URL is the setting AD_SERVER_URL, by default the
 * string ad_server_url (this machine).
 */
object RetrofitProvider {
    fun <T> createAdService(service: Class<T>): T? {
        val app = BaseApplication.instance
        val baseUrl = AppPref.getInstance().getValue("AD_SERVER_URL", app.getString(R.string.adServerUrl))
        return try {
            Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create()).build().create(service)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
