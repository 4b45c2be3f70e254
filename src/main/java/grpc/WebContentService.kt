package grpc

import cn.com.lanberix.stub.service.javaprotos.GetClusterListsRequest
import cn.com.lanberix.stub.service.javaprotos.GetClusterListsResponse
import cn.com.lanberix.stub.service.javaprotos.WebContentServiceGrpc
import io.grpc.ManagedChannelBuilder
import io.grpc.stub.StreamObserver

/** Client of the content service at a host:port target; the channel connects on the first call. */
class WebContentService(target: String) {
    private val stub = WebContentServiceGrpc.newStub(
        ManagedChannelBuilder.forTarget(target).usePlaintext().build()
    )

    fun getClusterLists(
        request: GetClusterListsRequest,
        observer: StreamObserver<GetClusterListsResponse>
    ) {
        stub.getClusterLists(request, observer)
    }
}
