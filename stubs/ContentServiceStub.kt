// Stand-in for the content service, which can't be had here: a gRPC server of
// src/main/proto/web_content.proto on this machine, serving the pages listed in a data file
// (stubs/pages.tsv). Run: mvn -B test-compile exec:java@content-stub [-Dstub.port=50051]
package stubs

import cn.com.lanberix.stub.service.javaprotos.Cluster
import cn.com.lanberix.stub.service.javaprotos.GetClusterListsRequest
import cn.com.lanberix.stub.service.javaprotos.GetClusterListsResponse
import cn.com.lanberix.stub.service.javaprotos.Page
import cn.com.lanberix.stub.service.javaprotos.WebContentServiceGrpc
import io.grpc.InsecureServerCredentials
import io.grpc.Server
import io.grpc.okhttp.OkHttpServerBuilder
import io.grpc.stub.StreamObserver
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Answers GetClusterLists with the listed pages less the exclude ids, only the include ids when
 * any are given, from offset on and at most limit of them, grouped into type-1 and type-2 clusters
 * as the data file says; the sequence number counts the answers to each batch id from 0.
 */
class ContentServiceStub(pagesFile: File) : WebContentServiceGrpc.WebContentServiceImplBase() {
    private class Listed(val type: Int, val cluster: Int, val page: Page)

    // Columns: id, type, cluster, url, image url, title, author, episode, front cover url,
    // back cover url, isbn, start time; lines starting with # are comments.
    private val listed = pagesFile.readLines().filter { it.isNotBlank() && !it.startsWith("#") }.map {
        val f = it.split('\t')
        Listed(f[1].toInt(), f[2].toInt(), Page.newBuilder()
            .setId(f[0].toLong()).setIUrl(f[3]).setIImageUrl(f[4]).setITitle(f[5]).setIAuthor(f[6])
            .setIEpisode(f[7]).setFrontCoverUrl(f[8]).setBackCoverUrl(f[9]).setIsbn(f[10])
            .setIStartTime(f[11].toLong()).build())
    }
    private val nextSeqNo = ConcurrentHashMap<Int, Int>()

    override fun getClusterLists(
        request: GetClusterListsRequest,
        responseObserver: StreamObserver<GetClusterListsResponse>
    ) {
        val excluded = request.excludeIdsList.toSet()
        val included = request.includeIdsList.toSet()
        val served = listed
            .filter { it.page.id !in excluded && (included.isEmpty() || it.page.id in included) }
            .drop(request.offset)
            .take(request.limit)
        val seqNo = nextSeqNo.merge(request.batchId, 1, Int::plus)!! - 1
        responseObserver.onNext(GetClusterListsResponse.newBuilder()
            .setBatchId(request.batchId)
            .setSeqNo(seqNo)
            .addAllType1Clusters(clusters(served, 1))
            .addAllType2Clusters(clusters(served, 2))
            .build())
        responseObserver.onCompleted()
    }

    private fun clusters(served: List<Listed>, type: Int) = served
        .filter { it.type == type }
        .groupBy { it.cluster }
        .toSortedMap()
        .values
        .map { pages -> Cluster.newBuilder().addAllPages(pages.map { it.page }).build() }

    companion object {
        fun start(port: Int, pagesFile: File): Server =
            OkHttpServerBuilder.forPort(port, InsecureServerCredentials.create())
                .addService(ContentServiceStub(pagesFile))
                .build()
                .start()
    }
}

fun main(args: Array<String>) {
    val server = ContentServiceStub.start(args[0].toInt(), File(args[1]))
    println("content service stand-in listening on port ${server.port}")
    server.awaitTermination()
}
