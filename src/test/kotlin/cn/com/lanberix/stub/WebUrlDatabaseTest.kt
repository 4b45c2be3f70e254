/*
 * Checks under Robolectric how the app opens its database file. A second onCreate keeps the same
 * WebUrlDatabase instance, and a new file gets all six tables and reopens with its rows. A file
 * stamped version 1 is upgraded with its rows kept, while a version-1 file whose schema differs is
 * refused. Each test closes the database, edits or reads the file directly through onFile, then
 * calls onCreate again so the app reopens it.
 */
package cn.com.lanberix.stub

import android.database.sqlite.SQLiteDatabase
import cn.com.lanberix.stub.db.WebUrlDatabase
import cn.com.lanberix.stub.db.WebUrlDatabase_Impl
import cn.com.lanberix.stub.model.HistoryModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.ExecutionException

@RunWith(RobolectricTestRunner::class)
class WebUrlDatabaseTest {
    /**
     * Table names the schema must create; containsAll lets the file hold extra tables beside
     * these.
     */
    private val tables = listOf(
        "ArchiveWebPageModel", "DefaultSettingModel", "HistoryModel", "WebPageModel", "GClusterModel",
        "SelfDefinedTypeModel"
    )

    @After
    fun tearDown() = closeDatabase()

    @Test
    fun startOpensTheDatabaseOnceAndBuildsTheRepository() {
        val app = startedApp()
        val database = WebUrlDatabase.instance
        assertTrue(database is WebUrlDatabase_Impl)
        // Null here because the freshly started database holds no history with id 1.
        assertNull(offMainThread { app.webUrlRepo.findHistory(1) })
        app.onCreate()
        // A repeated onCreate must not replace the instance opened by the first one.
        assertSame(database, WebUrlDatabase.instance)
    }

    @Test
    fun newFileGetsTheSixTablesAndOpensAgain() {
        val app = startedApp()
        offMainThread { app.webUrlRepo.saveHistoryWithClusters(HistoryModel(id = 5), null, null) }
        closeDatabase()
        app.onCreate()
        assertEquals(HistoryModel(id = 5), offMainThread { app.webUrlRepo.findHistory(5) })
        val found = fileTables(app)
        assertTrue(found.toString(), found.containsAll(tables))
    }

    @Test
    fun versionOneFileIsMigratedAndKeepsItsRows() {
        val app = startedApp()
        offMainThread { app.webUrlRepo.saveHistoryWithClusters(HistoryModel(id = 7), null, null) }
        closeDatabase()
        // Stamps the closed file as version 1, so the next open takes the upgrade path from that
        // version.
        onFile(app) { it.version = 1 }
        app.onCreate()
        assertEquals(HistoryModel(id = 7), offMainThread { app.webUrlRepo.findHistory(7) })
        closeDatabase()
        // The upgraded file ends up stamped 10100, the version this test pins.
        assertEquals(10100, onFile(app) { it.version })
    }

    @Test
    fun versionOneFileWithAnotherSchemaIsRefused() {
        val app = startedApp()
        offMainThread { app.webUrlRepo.findHistory(1) }
        closeDatabase()
        onFile(app) {
            // Dropping one index makes the file's schema differ from the expected one, so
            // validation should fail naming WebPageModel.
            it.execSQL("DROP INDEX `index_WebPageModel_historyModelId`")
            it.version = 1
        }
        app.onCreate()
        val error = try {
            // Touching writableDatabase forces the open; the failure arrives wrapped in
            // ExecutionException and its cause is kept.
            offMainThread { WebUrlDatabase.instance!!.openHelper.writableDatabase }
            null
        } catch (e: ExecutionException) {
            e.cause
        }
        assertTrue(error.toString(), error is IllegalStateException && "WebPageModel" in error.message!!)
    }

    /**
     * Reads table names from sqlite_master; generateSequence stops at the first null, which is
     * when the cursor runs out.
     */
    private fun fileTables(app: WebUrlApplication) = onFile(app) { db ->
        db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
        }
    }

    /**
     * Opens the app's own database file read-write and closes it once block returns.
     */
    private fun <T> onFile(app: WebUrlApplication, block: (SQLiteDatabase) -> T): T {
        val path = app.getDatabasePath(WebUrlApplication.DATABASE_NAME).path
        return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE).use(block)
    }
}
