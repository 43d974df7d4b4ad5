// Stands in for RenderEffectBlur of the BlurView library (2.x), which no registry serves; it blurs
// as BlurAlgorithm does.
package eightbitlab.com.blurview

class RenderEffectBlur : BlurAlgorithm
