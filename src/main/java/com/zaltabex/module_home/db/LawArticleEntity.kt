package com.zaltabex.module_home.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One law article: publish is "yyyy-MM-dd HH:mm:ss" or empty, type one of the home categories. */
@Entity(tableName = "law_article")
data class LawArticleEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val title: String = "",
    val office: String = "",
    val publish: String = "",
    val pdf: String = "",
    val time: String = "",
    val type: String = "",
)
