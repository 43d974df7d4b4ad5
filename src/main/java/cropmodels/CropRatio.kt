package cropmodels

/** The shape a crop keeps; CUSTOM takes the crop box as it is given. */
enum class CropRatio {
    CUSTOM
}
