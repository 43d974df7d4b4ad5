package com.jalsavan.advancesecuregallery.datalayers.retrofit

import com.common.module.model.AdDataResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** The ad server's API. */
interface ApiInterface {
    @GET("ads")
    fun getServerAdsUsingAppKey(@Query("appKey") appKey: String): Call<AdDataResponse?>
}
