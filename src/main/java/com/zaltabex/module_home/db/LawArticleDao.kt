/*
 * Room queries over law_article. The two Flow queries emit again each time the table changes.
 * loadTypeData reads once, inside a coroutine.
 */
package com.zaltabex.module_home.db

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface LawArticleDao {
    /**
     * The type must match exactly. An unknown type yields an empty list, and the rows come back in
     * no set order.
     */
    @Query("SELECT * FROM law_article WHERE type = :type")
    fun loadDataByType(type: String): Flow<List<LawArticleEntity>?>

    @Query("SELECT * FROM law_article")
    fun loadAllData(): Flow<List<LawArticleEntity>?>

    /** The distinct types, in the order in which their first article was stored. */
    @Query("SELECT type FROM law_article GROUP BY type ORDER BY MIN(id)")
    suspend fun loadTypeData(): List<String>
}
