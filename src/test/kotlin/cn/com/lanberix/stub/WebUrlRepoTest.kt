/*
 * Exercises the repository against a real database under Robolectric. A history with its type-1
 * and type-2 clusters is saved, then found again and reassembled into sorted clusters. The same
 * saved pages must come back as one newline-separated URL list. Archived pages are stored with a
 * timestamp from the clock, listed newest first, filtered by type and deleted by their
 * (sourceWebpageId, sourceDate) key. Every save and query runs inside offMainThread, and tearDown
 * closes the database after each test.
 */
package cn.com.lanberix.stub

import cn.com.lanberix.stub.model.ArchiveWebPageModel
import cn.com.lanberix.stub.model.GClusterModel
import cn.com.lanberix.stub.model.HistoryModel
import cn.com.lanberix.stub.model.WebPageModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WebUrlRepoTest {
    private val repo = startedApp().webUrlRepo
    private val history = HistoryModel(id = 700042, batchId = 7, uid = "alice", timeStamp = 1_767_225_600_000)

    /**
     * Each page's URL is built from its id, which lets the URL-list test spell out the expected
     * text.
     */
    private fun page(id: Long, type: Int, position: Int) =
        WebPageModel(typeFlag = type, webPageId = id, positionNo = position, iUrl = "https://pages.example/$id")

    // Two type-1 clusters, given out of index order, and one type-2 cluster.
    private val type1 = listOf(
        GClusterModel(batchId = 7, gClusterType = 1, index = 1, webPageModels = listOf(page(11, 1, 1), page(12, 1, 1))),
        GClusterModel(batchId = 7, gClusterType = 1, index = 0, webPageModels = listOf(page(1, 1, 0), page(2, 1, 0), page(3, 1, 0))),
    )
    private val type2 = listOf(
        GClusterModel(batchId = 7, gClusterType = 2, index = 0, webPageModels = listOf(page(21, 2, 0), page(22, 2, 0))),
    )

    @After
    fun tearDown() = closeDatabase()

    @Test
    fun savedHistoryIsFoundAndReassembledByTypeAndIndex() {
        offMainThread {
            repo.saveHistoryWithClusters(history, type1, type2)
            assertNull(repo.findHistory(700043))
            // The lookup of 700043 must miss; assembleClusters then loads the clusters of the
            // found history into the repository's state.
            repo.assembleClusters(repo.findHistory(700042)!!)
        }
        assertEquals(history, repo.currentHistory)
        // The type-1 clusters were passed as [index 1, index 0] and come back sorted as [0, 1], so
        // index 0's pages lead.
        assertEquals(listOf(0, 1), repo.clusters!!.map { it.index })
        assertEquals(listOf(type1[1].webPageModels, type1[0].webPageModels), repo.clusters!!.map { it.webPageModels })
        assertEquals(listOf(type2[0].webPageModels), repo.otherClusters!!.map { it.webPageModels })
        // Stored clusters carry the owning history's id and a generated id of their own.
        assertTrue(repo.clusters!!.all { it.historyModelId == 700042L && it.id != null })
    }

    @Test
    fun urlListHoldsTheSavedPages() {
        var urls: String? = null
        offMainThread {
            repo.deliverUrlList { urls = it }
            // An empty repository delivers an empty string, not null.
            assertEquals("", urls)
            repo.saveHistoryWithClusters(history, type1, type2)
            repo.deliverUrlList { urls = it }
        }
        // Order follows the order the pages were passed in, type-1 before type-2: 11, 12 from the
        // index-1 cluster come first and are not re-sorted by index.
        assertEquals(listOf(11, 12, 1, 2, 3, 21, 22).joinToString("\n") { "https://pages.example/$it" }, urls)
    }

    @Test
    fun archivedPagesAreListedNewestFirstAndDeleted() {
        // Same page on two dates: the key is (sourceWebpageId, sourceDate).
        val first = ArchiveWebPageModel(sourceWebpageId = 1, sourceDate = "2026-12-01", selfDefinedType = "news", timestamp = 5)
        // A different page under another type, used to check that the "news" filter leaves it out.
        val book = ArchiveWebPageModel(sourceWebpageId = 2, sourceDate = "2026-12-01", selfDefinedType = "books", imageUrls = "cover.png")
        val second = ArchiveWebPageModel(sourceWebpageId = 1, sourceDate = "2026-12-02", selfDefinedType = "news")
        // Timestamps are set from the clock at insert, so first's given 5 must be replaced by a
        // value within this window.
        val before = System.currentTimeMillis()
        val (all, news, left) = offMainThread {
            listOf(first, book, second).forEach {
                repo.insertArchiveWebPageModel(it)
                // The 5 ms gaps give each insert a distinct timestamp, so newest-first order is
                // well defined.
                Thread.sleep(5)
            }
            val listed = listOf(repo.loadALLArchiveWebPageModels(), repo.loadArchiveWebPageModels("news"))
            // Deletes by key, so second survives although it shares sourceWebpageId 1.
            repo.deleteArchiveWebPageModel(first)
            listed + listOf(repo.loadALLArchiveWebPageModels())
        }
        assertEquals(listOf(second, book, first), all)
        assertEquals(listOf(second, first), news)
        assertEquals(listOf(second, book), left)
        assertTrue(all!!.all { it.timestamp in before..System.currentTimeMillis() })
    }
}
