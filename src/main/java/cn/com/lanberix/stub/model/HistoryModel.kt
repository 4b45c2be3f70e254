package cn.com.lanberix.stub.model

/** A row of the HistoryModel table: one loaded batch of clusters. */
data class HistoryModel(
    val id: Long = 0,
    val batchId: Int = 0,
    val g1ClusterIndex: Int = 0,
    val g2ClusterIndex: Int = 0,
    val g3ClusterIndex: Int = 0,
    val timeStamp: Long = 0,
    val previousHistoryModelId: Long = 0,
    val uid: String = "",
    val extraStr1: String = "",
    val extraInt1: Int = 0,
    val extraLong1: Long = 0,
    val g1PreferList: String = "",
    val g2PreferList: String = "",
    val g3PreferList: String = "",
)
