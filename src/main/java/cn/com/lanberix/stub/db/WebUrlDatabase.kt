/*
 * Declares the Room database that exposes WebUrlDao, along with a shared lock object, a nullable
 * instance holder and a migration from version 1 to 10100 whose migrate body changes nothing.
 */
package cn.com.lanberix.stub.db

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import dao.WebUrlDao

abstract class WebUrlDatabase : RoomDatabase() {
    abstract fun getWebUrlDao(): WebUrlDao

    companion object {

        @JvmField
        val MIGRATION_1_10100: Migration = object : Migration(1, 10100) {
            override fun migrate(database: SupportSQLiteDatabase) {
            }
        }
        @JvmField
        val lock = Any()
        @JvmField
        val NULL_INSTANCE: WebUrlDatabase? = null
        @JvmField
        var instance: WebUrlDatabase? = null
    }
}
