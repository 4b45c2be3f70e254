package cn.com.lanberix.stub.model

/** A row of the GClusterModel table; its pages (webPageModels) are stored in WebPageModel. */
data class GClusterModel(
    var id: Long? = null,
    var historyModelId: Long = 0,
    var batchId: Int = 0,
    var gClusterType: Int = 0,
    var index: Int = 0,
    var extraStr1: String? = "",
    var extraInt1: Int = 0,
    var extraLong1: Long = 0,
    var webPageModels: List<WebPageModel> = emptyList(),
)
