package cn.com.lanberix.stub.model

/** A row of the ArchiveWebPageModel table; timestamp is its column lastUpdated. */
data class ArchiveWebPageModel(
    val itemType: Int = 0,
    val sequenceNumber: Int = 0,
    val sourceWebpageId: Long = 0,
    val sourceTitle: String = "",
    val sourceDate: String = "",
    var timestamp: Long = 0,
    val lastRead: Long = 0,
    val isClicked: Boolean = false,
    val sourceDescription: String = "",
    val sourceUrl: String = "",
    val imageUrls: String? = null,
    val sourceAuthor: String = "",
    val selfDefinedType: String = "",
    val extraStr1: String = "",
    val extraInt1: Int = 0,
    val extraLong1: Long = 0,
)
