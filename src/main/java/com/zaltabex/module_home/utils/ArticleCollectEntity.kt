/*
 * Wraps one title string so it can be passed between Android components as a Parcelable; the
 * Parcel constructor and writeToParcel must handle the same single string in the same order.
 */
package com.zaltabex.module_home.utils

import android.os.Parcel
import android.os.Parcelable

data class ArticleCollectEntity(val title:String): Parcelable{

    /**
     * If readString() returns null, toString() turns it into the text "null" rather than throwing.
     */
    constructor(parcel: Parcel):this(parcel.readString().toString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ArticleCollectEntity> {
        override fun createFromParcel(parcel: Parcel): ArticleCollectEntity {
            return ArticleCollectEntity(parcel)
        }

        override fun newArray(size: Int): Array<ArticleCollectEntity?> {
            return arrayOfNulls(size)
        }
    }

}
