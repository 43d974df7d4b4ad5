/*
 * Holds a template's height and width plus per-image float lists.
 */
package com.jalsavan.advancesecuregallery.datalayers.models

import java.util.ArrayList

class TemplateJsonModel(var templateH: Float, var templateW: Float, var images: ArrayList<ArrayList<Float>>)
