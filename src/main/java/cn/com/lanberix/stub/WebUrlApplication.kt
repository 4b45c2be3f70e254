/*
 * Opens the Room database and wires it to the content-service client. The service target comes
 * from the app's string resources, and the resulting WebUrlRepo is exposed for the rest of the
 * process.
 */
package cn.com.lanberix.stub

import android.app.Application
import androidx.room.Room
import cn.com.lanberix.stub.db.WebUrlDatabase
import cn.com.lanberix.stub.repository.WebUrlRepo
import grpc.WebContentService

/** The app's start: opens the database once per process and builds the repository over it. */
class WebUrlApplication : Application() {
    lateinit var webUrlRepo: WebUrlRepo
        private set

    override fun onCreate() {
        super.onCreate()
        // Under the shared lock, a stored instance is reused and only a missing one is built and
        // stored. Concurrent callers therefore get one database, and after the tests'
        // closeDatabase clears it, the next start builds a fresh one.
        val database = synchronized(WebUrlDatabase.lock) {
            WebUrlDatabase.instance ?: Room.databaseBuilder(this, WebUrlDatabase::class.java, DATABASE_NAME)
                .addMigrations(WebUrlDatabase.MIGRATION_1_10100)
                .build()
                .also { WebUrlDatabase.instance = it }
        }
        webUrlRepo = WebUrlRepo(
            WebContentService(getString(R.string.content_service_target)),
            database.getWebUrlDao()
        )
    }

    companion object {
        const val DATABASE_NAME = "web_url.db"
    }
}
