package cn.com.lanberix.stub.model

/**
 * A row of the WebPageModel table. Some properties stand for columns of another name: typeFlag is
 * gClusterType, positionNo is gClusterIndex, iTitle is sourceTitle, iStartTime is sourceTimeStamp,
 * iUrl is sourceUrl, iImageUrl is imageUrls and iAuthor is sourceAuthor. The last four properties
 * are not stored.
 */
data class WebPageModel @JvmOverloads constructor(
    var historyModelId: Long = 0,
    val typeFlag: Int = 0,
    val webPageId: Long = 0,
    val mediaTopicType: Int = 0,
    val positionNo: Int = 0,
    val sequenceNumber: Int = 0,
    val iTitle: String = "",
    val iStartTime: Long = 0,
    val sourceDescription: String = "",
    val iUrl: String = "",
    val iImageUrl: String = "",
    val iAuthor: String = "",
    val isClicked: Boolean = false,
    val lastUpdated: Long = 0,
    val lastReaded: Long = 0,
    val extraStr1: String = "",
    val extraInt1: Int = 0,
    val extraLong1: Long = 0,
    val iEpisode: String = "",
    val frontCoverUrl: String = "",
    val backCoverUrl: String = "",
    val isbn: String = "",
)
