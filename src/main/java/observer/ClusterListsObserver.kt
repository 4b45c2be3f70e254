/*
 * Turns each gRPC response into a ClusterQuery, lets WebUrlRepo build the two GClusterModel lists
 * from it, and stores them under a history whose id comes from the batch id and sequence number.
 * Only after that does it call delivery. Because saving precedes delivery, a delivery callback can
 * already look the history up. delivery is called once per response in onNext, or once in onError.
 */
package observer

import cluster.ClusterQuery
import cn.com.lanberix.stub.model.HistoryModel
import cn.com.lanberix.stub.repository.WebUrlRepo
import cn.com.lanberix.stub.service.javaprotos.Cluster
import cn.com.lanberix.stub.service.javaprotos.GetClusterListsRequest
import cn.com.lanberix.stub.service.javaprotos.GetClusterListsResponse
import io.grpc.stub.StreamObserver

/**
 * Receives the content service's answer: builds its clusters, saves them as a history and hands
 * them to delivery as (type-1 clusters, type-2 clusters); on an error, delivery gets (null, error).
 */
class ClusterListsObserver(
    private val request: GetClusterListsRequest,
    private val repo: WebUrlRepo,
    private val delivery: (Any?, Any?) -> Unit
) : StreamObserver<GetClusterListsResponse> {

    override fun onNext(response: GetClusterListsResponse) {
        val query = ClusterQuery(
            response.batchId,
            response.seqNo,
            response.type1ClustersList.map(::toCluster),
            response.type2ClustersList.map(::toCluster)
        )
        val type1Clusters = repo.buildType1Clusters(query)
        val type2Clusters = repo.buildType2Clusters(query)
        // Only id, batchId, uid and timeStamp are set; the cluster indexes, prefer lists and
        // previous history id keep their defaults.
        val history = HistoryModel(
            id = repo.makeClusterId(query.batchId.toLong(), query.seqNo),
            batchId = query.batchId,
            uid = request.userId,
            timeStamp = System.currentTimeMillis()
        )
        repo.saveHistoryWithClusters(history, type1Clusters, type2Clusters)
        delivery(type1Clusters, type2Clusters)
    }

    override fun onError(t: Throwable) {
        delivery(null, t)
    }

    override fun onCompleted() {
    }

    /**
     * The protobuf page's id becomes webPageId, and the other fields are passed in
     * ClusterQuery.Page's constructor order.
     */
    private fun toCluster(cluster: Cluster) = ClusterQuery.Cluster(cluster.pagesList.map {
        ClusterQuery.Page(
            it.id, it.iUrl, it.iImageUrl, it.iTitle, it.iAuthor, it.iEpisode,
            it.frontCoverUrl, it.backCoverUrl, it.isbn, it.iStartTime
        )
    })
}
