/*
 * Holds one content-service answer as plain data: a batch id, a sequence number and two lists of
 * clusters, where each cluster is an ordered list of pages.
 */
package cluster

/** The content service's answer, as WebUrlRepo's cluster builders read it. */
data class ClusterQuery(
    val batchId: Int,
    val seqNo: Int,
    val type1Clusters: List<Cluster>,
    val type2Clusters: List<Cluster>,
) {
    data class Cluster(val pages: List<Page>)

    data class Page(
        val webPageId: Long,
        val iUrl: String,
        val iImageUrl: String,
        val iTitle: String,
        val iAuthor: String,
        val iEpisode: String,
        val frontCoverUrl: String,
        val backCoverUrl: String,
        val isbn: String,
        val iStartTime: Long,
    )
}
