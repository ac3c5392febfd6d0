/*
 * Immutable value record grouping a video's category, name, url and resId.
 */
package com.zaltabex.module_home.utils

data class VideCourseEntity(
    val categoryName: String,
    val videoName:String,
    val url:String,
    val resId:Int
)
