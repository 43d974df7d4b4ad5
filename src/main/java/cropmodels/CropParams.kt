package cropmodels

/**
 * What VideoCropper does to the upright picture: turn it by [rotation] degrees, then cut the box
 * at [x], [y] of [width] x [height] pixels seen at [scale] (1 = as it is).
 */
class CropParams(
    val scale: Float,
    val x: Float,
    val y: Float,
    val rotation: Float,
    val width: Float,
    val height: Float
)
