// Stands in for SeekParams of the IndicatorSeekBar library, which no registry serves: what an
// IndicatorSeekBar tells its listener about the tick the thumb is on.
package com.warkiz.widget

class SeekParams(val tickText: String?)
