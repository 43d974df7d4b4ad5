package com.jalsavan.advancesecuregallery.datalayers.models

import java.io.Serializable

/**
 * A place's latitude and longitude; Serializable because ImageModel travels in intents.
 */
data class LatLang(val latitude: Double, val longitude: Double) : Serializable
