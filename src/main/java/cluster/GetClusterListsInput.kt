package cluster

/** What a caller asks the content service for; WebUrlRepo turns it into a GetClusterListsRequest. */
data class GetClusterListsInput(
    val userId: String,
    val deviceId: String,
    val batchId: Int,
    val offset: Int,
    val limit: Int,
    val includeIds: List<Long> = emptyList(),
    val excludeIds: List<Long> = emptyList(),
)
