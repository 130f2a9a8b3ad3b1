/*
 * Room type converter that stores a list of Trackinfo as one JSON text column with Gson and turns
 * it back into a list when reading.
 */
package com.evlato.pack.db.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evlato.pack.api.bean.Trackinfo

class TrackInfoConverters {

    @TypeConverter
    fun fromString(value: String?): MutableList<Trackinfo>? {
        val type = object : TypeToken<List<Trackinfo>>() {}.type
        // A null column value gives a null list, because Gson returns null for null input.
        return Gson().fromJson(value, type)
    }

    @TypeConverter
    fun fromArrayList(list: MutableList<Trackinfo>?): String {
        // A null list is written as the JSON text null, which fromString reads back as null.
        return Gson().toJson(list)
    }
}
