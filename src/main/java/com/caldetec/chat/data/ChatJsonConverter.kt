/*
 * Room type converters that store ArrayList<ChatItem> as a Gson JSON string and Date as epoch
 * milliseconds, with each pair reversing the other.
 */
package com.caldetec.chat.data

import androidx.room.TypeConverter
import com.blankj.utilcode.util.GsonUtils
import com.caldetec.chat.data.response.ChatItem
import com.google.gson.reflect.TypeToken
import java.util.Date

public class ChatJsonConverter {
    @TypeConverter
    public fun fromList(list: ArrayList<ChatItem>):String{
        return GsonUtils.toJson(list)
    }

    @TypeConverter
    public fun toList(json:String):ArrayList<ChatItem>{
        // The TypeToken keeps the ChatItem element type that erasure would drop, so Gson builds
        // ChatItem objects rather than maps.
        val type = object : TypeToken<ArrayList<ChatItem>>(){}.type
        return GsonUtils.fromJson(json,type)
    }

    @TypeConverter
    public fun dateToMillis(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    public fun millisToDate(millis: Long?): Date? {
        return millis?.let{Date(it)}
    }
}
