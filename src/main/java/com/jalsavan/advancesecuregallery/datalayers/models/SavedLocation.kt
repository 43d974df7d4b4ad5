/*
 * Room table row keying each image path to one stored address.
 */
package com.jalsavan.advancesecuregallery.datalayers.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Saved_Locations")
data class SavedLocation(
    @PrimaryKey var imagePath: String,
    var address: String
)
