package cn.com.lanberix.stub

import cn.com.lanberix.stub.db.WebUrlDatabase
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The Application that Robolectric, the app's host here, created from the manifest. */
fun startedApp(): WebUrlApplication = RuntimeEnvironment.getApplication() as WebUrlApplication

/** Room refuses queries on the main thread, which Robolectric's test thread is. */
fun <T> offMainThread(block: () -> T): T {
    val executor = Executors.newSingleThreadExecutor()
    try {
        return executor.submit(Callable(block)).get()
    } finally {
        executor.shutdown()
    }
}

/** Closes the process-wide database, whose file each Robolectric test gets anew. */
fun closeDatabase() {
    WebUrlDatabase.instance?.close()
    WebUrlDatabase.instance = null
}
