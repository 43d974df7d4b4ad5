/*
 * Item types for a slider mixing image entries and ad entries, each holding an Int.
 */
package com.jalsavan.advancesecuregallery.datalayers.models

sealed class AdsSliderModel {
    data class SliderItem(val sliderImage: Int) : AdsSliderModel()
    data class AdsItem(val ads: Int) : AdsSliderModel()
}
