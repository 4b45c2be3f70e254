/*
 * Sends cluster-list requests to a gRPC content service and maps ClusterQuery results into
 * GClusterModel and WebPageModel lists of two types, keyed by a history id built from batch id and
 * sequence number. These models are saved under a HistoryModel through the Room DAO.
 * assembleClusters later reads them back, splits them by type, orders them by index and reattaches
 * pages by cluster position. Only assembleClusters sets clusters, otherClusters and
 * currentHistory, so they stay null until it has run. Archive page models are inserted, deleted
 * and listed through the same DAO.
 */
package cn.com.lanberix.stub.repository

import android.database.Cursor
import androidx.annotation.Keep
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import cluster.ClusterQuery
import cluster.GetClusterListsInput
import cn.com.lanberix.stub.model.ArchiveWebPageModel
import cn.com.lanberix.stub.model.GClusterModel
import cn.com.lanberix.stub.model.HistoryModel
import cn.com.lanberix.stub.model.WebPageModel
import cn.com.lanberix.stub.service.javaprotos.GetClusterListsRequest
import dao.WebUrlDao
import grpc.WebContentService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import observer.ClusterListsObserver

class WebUrlRepo(
    private val webContentService: WebContentService,
    private val webUrlDao: WebUrlDao
) {

    /**
     * Type 1 clusters from the last assembleClusters call, sorted by index; only this class can
     * write them.
     */
    var clusters: List<GClusterModel>? = null
        private set
    /**
     * Type 2 clusters from the last assembleClusters call, sorted by index.
     */
    var otherClusters: List<GClusterModel>? = null
        private set

    /**
     * History whose clusters were last assembled; it is set together with the two lists above.
     */
    var currentHistory: HistoryModel? = null
        private set

    fun loadContentsFromGRPCService(
        getClusterListsInput: GetClusterListsInput,
        delivery: (Any?, Any?) -> Unit
    ) {
        // Every field of the input, including both id lists, is copied into the protobuf request.
        val builder = GetClusterListsRequest.newBuilder()
            .setUserId(getClusterListsInput.userId)
            .setDeviceId(getClusterListsInput.deviceId)
            .setBatchId(getClusterListsInput.batchId)
            .setOffset(getClusterListsInput.offset)
            .setLimit(getClusterListsInput.limit)
            .addAllIncludeIds(getClusterListsInput.includeIds)
            .addAllExcludeIds(getClusterListsInput.excludeIds)
        val clusterListsRequest  = builder.build()
        // The call runs in GlobalScope, so this method returns before any reply arrives; delivery
        // is handed only to ClusterListsObserver, which also receives the same request and this
        // repository.
        GlobalScope.launch {
            webContentService.getClusterLists(
                clusterListsRequest,
                ClusterListsObserver(
                    clusterListsRequest,
                    this@WebUrlRepo,
                    delivery
                )
            )
        }
    }

    fun buildType1Clusters(data: ClusterQuery): List<GClusterModel> {
        // All clusters and pages from one query share this id; saveHistoryWithClusters later
        // overwrites it with the saved history's id.
        val id = makeClusterId(data.batchId.toLong(), data.seqNo)
        // positionNo is the cluster's index, not the page's place within the cluster;
        // assembleClusters uses it to put each page back into the cluster at that index. typeFlag
        // 1 matches gClusterType 1, so pages can be loaded per type.
        return data.type1Clusters.mapIndexed { index, cluster ->
            val webPageModels = cluster.pages.map { WebPageModel(
                historyModelId = id,
                typeFlag = 1,
                webPageId = it.webPageId,
                iUrl = it.iUrl,
                iImageUrl = it.iImageUrl,
                positionNo = index,
                iTitle = it.iTitle,
                iAuthor = it.iAuthor,
                iEpisode = it.iEpisode,
                frontCoverUrl = it.frontCoverUrl,
                backCoverUrl = it.backCoverUrl,
                isbn = it.isbn,
                iStartTime = it.iStartTime,
            ) }
            GClusterModel(
                historyModelId = id,
                batchId = data.batchId,
                gClusterType = 1,
                index = index,
                webPageModels = webPageModels,
            )
        }
    }
    /**
     * Same mapping as buildType1Clusters, but over type2Clusters and with typeFlag and
     * gClusterType set to 2.
     */
    fun buildType2Clusters(data: ClusterQuery): List<GClusterModel> {
        val id = makeClusterId(data.batchId.toLong(), data.seqNo)
        return data.type2Clusters.mapIndexed { index, cluster ->
            val webPageModels = cluster.pages.map { WebPageModel(
                historyModelId = id,
                typeFlag = 2,
                webPageId = it.webPageId,
                iUrl = it.iUrl,
                iImageUrl = it.iImageUrl,
                positionNo = index,
                iTitle = it.iTitle,
                iAuthor = it.iAuthor,
                iEpisode = it.iEpisode,
                frontCoverUrl = it.frontCoverUrl,
                backCoverUrl = it.backCoverUrl,
                isbn = it.isbn,
                iStartTime = it.iStartTime,
            ) }
            GClusterModel(
                historyModelId = id,
                batchId = data.batchId,
                gClusterType = 2,
                index = index,
                webPageModels = webPageModels,
            )
        }
    }
    // Combines the batch id and the sequence number into a single history id.
    fun makeClusterId(batchId: Long, seqNo: Int): Long {
        // The batch id is multiplied by 100000; for example, batchId 7 and seqNo 3 give 700003.
        // Ids stay distinct only while seqNo is in 0..99999, because batch 7 with seqNo 100000
        // gives the same result as batch 8 with seqNo 0.
        return 10_0000 * batchId + seqNo
    }


    /**
     * Reads the URL list from the DAO and passes it to the callback; any exception in the try
     * block, including one thrown by the callback, leads to a call with an empty string instead of
     * propagating.
     */
    fun deliverUrlList(saveUrlListCallback: (String) -> Unit) {
            try {
                val list = webUrlDao.getUrlList()
                saveUrlListCallback(list)
            } catch (e: Exception) {
                saveUrlListCallback("")
            }
    }

    fun saveHistoryWithClusters(
        historyModel: HistoryModel,
        clusters: List<GClusterModel>?,
        otherClusters: List<GClusterModel>?
    ) {
        // The id is read before the insert, and this value is what every cluster and page below is
        // pointed at.
        val id = historyModel.id
        val database: RoomDatabase = webUrlDao.database
        // Only the history row is written inside this transaction; the cluster and page inserts
        // below run after it has ended.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            webUrlDao.insertionAdapterOfHistoryModel.insert(historyModel)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        // Each cluster and each of its pages is repointed to the history id before insert,
        // replacing the id set by buildType1Clusters or buildType2Clusters; map is used only for
        // these side effects, and a null list is skipped.
        clusters?.map { gClusterModel ->
            gClusterModel.historyModelId = id
            webUrlDao.insertGClusterModel(gClusterModel)
            gClusterModel.webPageModels.map { webPageModel->
                webPageModel.historyModelId = id
            }
            webUrlDao.insertWebPageModels(gClusterModel.webPageModels)
        }
        // Type 2 clusters are stored the same way; their type is kept in gClusterType and
        // typeFlag.
        otherClusters?.map { gClusterModel ->
            gClusterModel.historyModelId = id
            webUrlDao.insertGClusterModel(gClusterModel)
            gClusterModel.webPageModels.map { webPageModel->
                webPageModel.historyModelId = id
            }
            webUrlDao.insertWebPageModels(gClusterModel.webPageModels)
        }
    }

    /**
     * Any DAO exception becomes null, so callers can't tell a failure from a null result.
     */
    fun findHistory(id: Long): HistoryModel? {
        return try {
            webUrlDao.getHistoryModel(id)
        } catch (e: Exception) {
            null
        }
    }

    fun assembleClusters(history: HistoryModel){
        val id = history.id
        // Rows are read by hand through a bound RoomSQLiteQuery; the cursor and the query are
        // released in the finally block, even when a column lookup throws.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM GClusterModel WHERE HistoryModelId = ?", 1)
        query.bindLong(1, id)
        webUrlDao.database.assertNotSuspendingTransaction()
        val database: RoomDatabase = webUrlDao.database
        val cursor: Cursor = DBUtil.query(database, query, false, null)
        val clusters: List<GClusterModel> = try {
            // getColumnIndexOrThrow makes a missing column fail before any row is read.
            val idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id")
            val historyModelIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "historyModelId")
            val batchIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "batchId")
            val gClusterTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "gClusterType")
            val indexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "index")
            val extraStr1Column = CursorUtil.getColumnIndexOrThrow(cursor, "extraStr1")
            val extraInt1Column = CursorUtil.getColumnIndexOrThrow(cursor, "extraInt1")
            val extraLong1Column = CursorUtil.getColumnIndexOrThrow(cursor, "extraLong1")
            val list = ArrayList<GClusterModel>(cursor.count)
            while (cursor.moveToNext()) {
                val model = GClusterModel()
                // Only id and extraStr1 keep SQL NULL as Kotlin null; the other columns are read
                // as primitives.
                model.id = if (cursor.isNull(idColumn)) null else cursor.getLong(idColumn)
                model.historyModelId = cursor.getLong(historyModelIdColumn)
                model.batchId = cursor.getInt(batchIdColumn)
                model.gClusterType = cursor.getInt(gClusterTypeColumn)
                model.index = cursor.getInt(indexColumn)
                model.extraStr1 = if (cursor.isNull(extraStr1Column)) null else cursor.getString(extraStr1Column)
                model.extraInt1 = cursor.getInt(extraInt1Column)
                model.extraLong1 = cursor.getLong(extraLong1Column)
                list.add(model)
            }
            list
        } finally {
            cursor.close()
            query.release()
        }
        var type1Clusters = emptyList<GClusterModel>()
        var type2Clusters = emptyList<GClusterModel>()
        // Clusters whose gClusterType is neither 1 nor 2 are dropped.
        clusters.forEach { gClusterModel ->
            when (gClusterModel.gClusterType) {
                1 -> type1Clusters = type1Clusters + gClusterModel
                2 -> type2Clusters = type2Clusters + gClusterModel
            }
        }
        // After sorting, a cluster's list position equals its index when the indices run 0..n-1
        // without gaps, which the positionNo lookup below relies on.
        type1Clusters = type1Clusters.sortedWith(compareBy { it.index })

        type2Clusters = type2Clusters.sortedWith(compareBy { it.index })

        // Pages are fetched per type by history id, and each goes to the cluster at its
        // positionNo. For example, with two type 1 clusters, a page with positionNo 1 joins the
        // second cluster and one with positionNo 2 is skipped.
        webUrlDao.getWebPageModels(id, 1).forEach { webPageModel ->
            if (webPageModel.positionNo < type1Clusters.size) {
                type1Clusters[webPageModel.positionNo].webPageModels = type1Clusters[webPageModel.positionNo].webPageModels + webPageModel
            }
        }

        webUrlDao.getWebPageModels(id, 2).forEach { webPageModel ->
            if (webPageModel.positionNo < type2Clusters.size) {
                type2Clusters[webPageModel.positionNo].webPageModels = type2Clusters[webPageModel.positionNo].webPageModels + webPageModel
            }
        }

        // State is replaced only after every read has succeeded, so an exception leaves the
        // previous clusters and history in place.
        this.clusters = type1Clusters
        otherClusters = type2Clusters
        currentHistory = history
    }
    @Keep
    fun deleteArchiveWebPageModel(webPageModel: ArchiveWebPageModel) {
        webUrlDao.database.assertNotSuspendingTransaction()
        val database: RoomDatabase = webUrlDao.database
        database.beginTransaction()
        try {
            webUrlDao.deletionAdapterOfArchiveWebPageModel.handle(webPageModel)
            webUrlDao.database.setTransactionSuccessful()
        } finally {
            webUrlDao.database.endTransaction()
        }
    }
    @Keep
    fun insertArchiveWebPageModel(webPageModel: ArchiveWebPageModel) {
        // The timestamp is set on the caller's object before the insert, so it records the insert
        // time and stays visible to the caller.
        webPageModel.timestamp = System.currentTimeMillis()
        webUrlDao.database.assertNotSuspendingTransaction()
        val database: RoomDatabase = webUrlDao.database
        database.beginTransaction()
        try {
            webUrlDao.insertionAdapterOfArchiveWebPageModel.insert(
                webPageModel
            )
            webUrlDao.database.setTransactionSuccessful()
        } finally {
            webUrlDao.database.endTransaction()
        }
    }
    @Keep
    fun loadALLArchiveWebPageModels(): List<ArchiveWebPageModel>? {
        return try {
            // At most 1024 rows are returned; any exception yields null rather than an empty list.
            webUrlDao.getArchiveWebPageModels(1024)
        } catch (e: Exception) {
            null
        }
    }

    @Keep
    fun loadArchiveWebPageModels(selfDefinedType: String): List<ArchiveWebPageModel>? {
        return try {
            webUrlDao.getArchiveWebPageModelsByType(selfDefinedType, 1024)
        } catch (exception: Exception) {
            null
        }
    }


}
