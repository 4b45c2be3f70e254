/*
 * Runs the repository end to end under Robolectric. The first test starts ContentServiceStub on
 * the port of the app's configured target, loads twice, checks the delivered page ids, then reads
 * each saved history back and compares the reassembled clusters with what was delivered. The
 * second test, with no server, expects an UNAVAILABLE error and no stored data.
 */
package cn.com.lanberix.stub

import cluster.GetClusterListsInput
import cn.com.lanberix.stub.model.GClusterModel
import cn.com.lanberix.stub.repository.WebUrlRepo
import io.grpc.Status
import io.grpc.StatusRuntimeException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.ContentServiceStub
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ContentLoadTest {
    private val app = startedApp()
    private val repo = app.webUrlRepo

    /**
     * Without this, the next test's onCreate would reuse the previous instance, since it builds a
     * database only when none is stored.
     */
    @After
    fun tearDown() = closeDatabase()

    @Test
    fun loadsFromTheStandInSavesAndReassembles() {
        // Takes what follows the last colon, so a target of localhost:50051 gives 50051 and the
        // stub listens where the client connects.
        val port = app.getString(R.string.content_service_target).substringAfterLast(':').toInt()
        val server = ContentServiceStub.start(port, File("stubs/pages.tsv"))
        try {
            // With 102 and 401 excluded, the expected lists leave them out: 101 and 103 share the
            // first type-1 cluster, and 402 stands alone.
            val first = load(GetClusterListsInput("alice", "phone", 7, 0, 100, excludeIds = listOf(102, 401)))
            assertEquals(listOf(listOf(101L, 103L), listOf(201L, 202L)), ids(first.first))
            assertEquals(listOf(listOf(301L, 302L), listOf(402L)), ids(first.second))
            // Of the five included ids, offset 1 and limit 3 match the expected 103, 201 and 301.
            val second = load(GetClusterListsInput("alice", "phone", 7, 1, 3, includeIds = listOf(101, 103, 201, 301, 402)))
            assertEquals(listOf(listOf(103L), listOf(201L)), ids(second.first))
            assertEquals(listOf(listOf(301L)), ids(second.second))

            // seqNo is the list index, so the first load is looked up under makeClusterId(7, 0)
            // and the second under makeClusterId(7, 1).
            listOf(first, second).forEachIndexed { seqNo, delivered ->
                val history = offMainThread {
                    // Both calls touch Room and so run off the main thread. assembleClusters
                    // leaves its result in repo.clusters and repo.otherClusters.
                    repo.findHistory(repo.makeClusterId(7, seqNo))!!.also { repo.assembleClusters(it) }
                }
                assertEquals("alice", history.uid)
                assertEquals(pages(delivered.first), pages(repo.clusters))
                assertEquals(pages(delivered.second), pages(repo.otherClusters))
            }
        } finally {
            server.shutdownNow()
        }
    }

    @Test
    fun withNoServerTheErrorIsDeliveredAndNothingSaved() {
        // No server listens on the target, so the call fails and delivery receives null and the
        // error.
        val (clusters, error) = load(GetClusterListsInput("alice", "phone", 7, 0, 100))
        assertNull(clusters)
        assertEquals(Status.Code.UNAVAILABLE, (error as StatusRuntimeException).status.code)
        var urls: String? = null
        offMainThread { repo.deliverUrlList { urls = it } }
        // An empty URL list shows that no page row was saved.
        assertEquals("", urls)
        assertNull(offMainThread { repo.findHistory(repo.makeClusterId(7, 0)) })
    }

    /**
     * Waits up to 30 seconds for the single delivery. The latch also makes the callback's write to
     * delivered visible to this thread.
     */
    private fun load(input: GetClusterListsInput): Pair<Any?, Any?> {
        val done = CountDownLatch(1)
        var delivered: Pair<Any?, Any?>? = null
        repo.loadContentsFromGRPCService(input) { clusters, other ->
            delivered = clusters to other
            done.countDown()
        }
        assertTrue(done.await(30, TimeUnit.SECONDS))
        return delivered!!
    }

    @Suppress("UNCHECKED_CAST")
    private fun ids(clusters: Any?) = (clusters as List<GClusterModel>).map { c -> c.webPageModels.map { it.webPageId } }

    /**
     * Compares only fields the WebPageModel table stores, since iEpisode, frontCoverUrl,
     * backCoverUrl and isbn read back as defaults.
     */
    private fun pages(clusters: Any?) = (clusters as List<GClusterModel>).map { c ->
        c.index to c.webPageModels.map { listOf(it.webPageId, it.iUrl, it.iTitle, it.iAuthor, it.iStartTime, it.positionNo) }
    }
}
