/*
 * A Retrofit service whose suspend functions each send one request and resume with the converted
 * body. Relative paths resolve against the base URL of the Retrofit instance that creates it, and
 * a non-2xx response is thrown as an exception rather than returned.
 */
package com.ixvivan.biz.api

import com.ixvivan.biz.data.AppConfigData
import com.ixvivan.biz.data.AttributionCheckData
import com.ixvivan.biz.data.FileUploadData
import com.ixvivan.biz.data.MembershipData
import com.ixvivan.biz.data.OrderData
import com.ixvivan.biz.data.OrderListData
import com.ixvivan.biz.data.ProtocolData
import com.ixvivan.biz.data.RiskReportResult
import com.ixvivan.biz.data.TrackEventResult
import com.ixvivan.biz.data.UserData
import com.ixvivan.biz.data.VipGoodsData
import com.ixvivan.biz.data.VipOrderData
import com.ixvivan.biz.data.request.RiskReportRequest
import com.ixvivan.biz.data.request.TrackEventRequest
import com.ixvivan.biz.data.request.VipTransactionRequest
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 后台接口，返回值为 XHResponse 中的 data。
 */
interface XHApi {

    /** 应用配置：审核状态、广告开关、版本信息 */
    @GET("app/config")
    suspend fun getConfig(): AppConfigData

    /** 协议链接 */
    @GET("app/protocols")
    suspend fun getProtocols(): ProtocolData

    /** 归因查询 */
    @GET("app/attribution")
    suspend fun checkAttribution(): AttributionCheckData

    /** 风控信息上报 */
    @POST("app/risk")
    suspend fun reportRiskInfo(@Body riskData: RiskReportRequest): RiskReportResult

    /** 广告事件上报（如激活 ACTIVATION） */
    @POST("app/ad-event")
    suspend fun reportAdEvent(@Query("channel") channel: String, @Body body: Map<String, @JvmSuppressWildcards Any>): Any?

    /** 设备号登录 */
    @POST("user/device-login")
    suspend fun deviceLogin(): UserData

    /** 会员信息 */
    @GET("user/membership")
    suspend fun queryMembership(): MembershipData

    /**
     * Each map entry becomes one query parameter, so the caller decides which keys are sent.
     */
    @GET("user/info")
    suspend fun getUserInfo(@QueryMap params: Map<String, String>): UserData

    @POST("user/update")
    suspend fun updateUserInfo(@Body params: Map<String, @JvmSuppressWildcards Any>): UserData

    @Multipart
    @POST("file/upload")
    suspend fun uploadFiles(
        @Part files: List<MultipartBody.Part>,
        @Part("app") app: RequestBody,
        @Query("maxW") maxW: Int,
        @Query("maxH") maxH: Int,
    ): List<FileUploadData>

    /** 埋点批量上报 */
    @POST("event/report")
    suspend fun eventReport(@Body request: TrackEventRequest): TrackEventResult

    /** 广告收益上报 */
    @POST("event/ad-income")
    suspend fun adIncomeReport(@Body params: Map<String, @JvmSuppressWildcards Any>): Any?

    @GET("vip/goods")
    suspend fun getVipGoodsList(@Query("platform") platform: String, @Query("productType") productType: String): List<VipGoodsData>

    @GET("vip/pay-channels")
    suspend fun getVipPayChannel(): List<String>

    /**
     * Order fields are passed as a free-form map that becomes the request body.
     */
    @POST("vip/order")
    suspend fun createVipOrder(@Body params: Map<String, @JvmSuppressWildcards Any>): VipOrderData

    /** 交易明细，分页 */
    @POST("vip/transactions")
    suspend fun getVipTransactionRecords(@Body request: VipTransactionRequest): OrderListData<OrderData>

    /**
     * The result is typed Any?, so the response content is given no shape.
     */
    @POST("vip/complaint")
    suspend fun submitVipComplaint(@Body params: Map<String, @JvmSuppressWildcards Any>): Any?
}
