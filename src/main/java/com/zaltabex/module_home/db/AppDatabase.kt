/*
 * Opens one Room database for the whole process and, the first time the database file is created,
 * fills it with law articles read from a JSON asset. getInstance builds the database lazily under
 * a lock and keeps it in a volatile field. Room runs SeedCallback.onCreate only on first creation,
 * so the seed is inserted once per install and not again on later opens.
 */
package com.zaltabex.module_home.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils

@Database(entities = [LawArticleEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun lawArticleDao(): LawArticleDao

    /** Fills a new database with the law articles that ship in the assets. */
    private class SeedCallback(private val context: Context) : Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            // The asset is read into memory in one piece. If the asset is missing, the exception
            // leaves onCreate and the database is not created.
            val json = context.assets.open(SEED).bufferedReader().use { it.readText() }
            val articles = GsonUtils.fromJson<List<LawArticleEntity>>(json, GsonUtils.getListType(LawArticleEntity::class.java))
            articles.forEach {
                // Rows are inserted in the asset's order and without an id, so SQLite numbers them
                // 1, 2, 3 and so on. loadTypeData's ORDER BY MIN(id) relies on that order.
                db.insert("law_article", SQLiteDatabase.CONFLICT_NONE, ContentValues().apply {
                    put("title", it.title)
                    put("office", it.office)
                    put("publish", it.publish)
                    put("pdf", it.pdf)
                    put("time", it.time)
                    put("type", it.type)
                })
            }
        }
    }

    companion object {
        private const val SEED = "law_articles.json"

        @Volatile
        private var instance: AppDatabase? = null

        @JvmStatic
        fun getInstance(): AppDatabase = instance ?: synchronized(this) {
            // The application context is used, so the singleton never holds on to an activity.
            instance ?: Utils.getApp().let {
                Room.databaseBuilder(it, AppDatabase::class.java, "law_article.db")
                    .addCallback(SeedCallback(it))
                    .build()
            }.also { instance = it }
        }
    }
}
