/*
 * Keeps the full generic list type so Gson can deserialize ImageModel lists.
 */
package com.jalsavan.advancesecuregallery.activities

import com.google.gson.reflect.TypeToken
import com.jalsavan.advancesecuregallery.datalayers.models.ImageModel

class HideItemListType : TypeToken<ArrayList<ImageModel?>?>()
