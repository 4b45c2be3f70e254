/*
 * Loads one batch from whatever server the app's target names and prints the delivered clusters.
 * It then reads the saved history back and prints the reassembled clusters and the URL list. All
 * of this happens inside the delivery callback, after the observer has saved the history. A
 * failure is kept in error and reported once the latch is released.
 */
package cn.com.lanberix.stub

import cluster.GetClusterListsInput
import cn.com.lanberix.stub.model.GClusterModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The README's example, kept out of the default test run: the app starts under Robolectric and
 * loads contents through its repository for -Dexample.user and -Dexample.batch.
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {
    @Test
    fun loadContents() {
        val repo = startedApp().webUrlRepo
        val input = GetClusterListsInput(
            System.getProperty("example.user", "alice"), "example-device",
            System.getProperty("example.batch", "1").toInt(), 0, 100
        )
        val done = CountDownLatch(1)
        var error: Any? = null
        // The callback runs on a gRPC thread rather than the test's main thread, so the Room reads
        // inside it need no offMainThread. A null type1 marks the error case, with the Throwable
        // in type2.
        repo.loadContentsFromGRPCService(input) { type1, type2 ->
            if (type1 == null) {
                error = type2
            } else {
                show("delivered", type1, type2)
                // Needs at least one type-1 cluster, since the history id is read from the first
                // one.
                val history = repo.findHistory((type1 as List<GClusterModel>).first().historyModelId)!!
                repo.assembleClusters(history)
                show("history ${history.id} reassembled", repo.clusters, repo.otherClusters)
                repo.deliverUrlList { println("URL list:\n$it") }
            }
            done.countDown()
        }
        assertTrue(done.await(60, TimeUnit.SECONDS))
        // Checked after the wait, so a delivered error fails the test with its message.
        assertTrue("delivery failed: $error", error == null)
    }

    private fun show(what: String, type1: Any?, type2: Any?) {
        println(what)
        listOf(type1, type2).forEachIndexed { type, clusters ->
            (clusters as List<GClusterModel>).forEach { cluster ->
                println("  type-${type + 1} cluster ${cluster.index}: " + cluster.webPageModels.joinToString { "${it.webPageId} ${it.iTitle}" })
            }
        }
    }
}
