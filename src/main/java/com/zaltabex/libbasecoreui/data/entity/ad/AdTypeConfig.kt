package com.zaltabex.libbasecoreui.data.entity.ad

/** One ad type of the v4 switch (type: see AdV4Type) with the ids it loads its ads with. */
data class AdTypeConfig(
    val type: Int = 0,
    val appId: String = "",
    val openScreenId: String = "",
    val newInsertHalfScreenId: String = "",
    val bannerId: String = "",
    val newInsertFullScreenId: String = "",
    val incentiveVideoId: String = "",
    val imformationID: String = "",
)
