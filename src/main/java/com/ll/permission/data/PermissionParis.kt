package com.ll.permission.data

import androidx.annotation.DrawableRes

/** One preview dialog: its title, text and icon, shown before any permission of list is asked for. */
data class PermissionParis(
    val title: String,
    val text: String,
    @DrawableRes val icon: Int,
    val list: List<String>,
)
