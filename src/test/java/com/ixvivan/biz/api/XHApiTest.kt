/*
 * Calls XHApi as built by the app's Koin modules against a local server started for each test. It
 * covers config and handshake, login and user data, upload, orders, complaints, events, and the
 * JSON converter. The server address goes in through the xh.base.url system property and the
 * header fields through NetHeaderConfig.DEFAULT, both before api is looked up. Calls that depend
 * on a user store the deviceLogin token under sp_token in KeyValueStore first.
 */
package com.ixvivan.biz.api

import app.netconfig.NetHeaderConfig
import backend.BackendStandIn
import com.ixvivan.biz.data.request.RiskReportRequest
import com.ixvivan.biz.data.request.VipTransactionRequest
import com.ixvivan.biz.track.XHTrackHelper
import com.ixvivan.common.net.exception.CommonException
import com.ixvivan.common.utils.KeyValueStore
import java.net.URL
import kotlinx.coroutines.runBlocking
import app.json.MoshiConverterFactory
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types
import java.util.LinkedList
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.Buffer
import retrofit2.Converter
import retrofit2.Retrofit
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

/** XHApi from the app's own Koin netModule (HttpClientConfig, its headers and unwrapper), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class XHApiTest {
    /**
     * One server per test instance; start returns its base URL, and tearDown stops it.
     */
    private val server = BackendStandIn()
    private lateinit var api: XHApi

    @Before
    fun setUp() {
        System.setProperty("xh.base.url", server.start())
        NetHeaderConfig.DEFAULT.apply { appId = "app1"; channel = "huawei"; device = "ZGV2aWNl"; deviceType = "OAID"; system = "Android 15"; appVersion = "1.0.0" }
        api = KoinJavaComponent.get(XHApi::class.java)
    }

    @After
    fun tearDown() {
        // Koin is stopped before the server, so no Koin context from this test is left for the
        // next.
        stopKoin()
        server.stop()
    }

    @Test
    fun configAndHandshake() = runBlocking {
        // Checks only that the status is something other than ONLINE.
        assertNotEquals("ONLINE", api.getConfig().appStatus)
        // The privacy link is the server's base URL plus pages/privacy-policy.
        assertEquals(server.baseUrl + "pages/privacy-policy", api.getProtocols().privacyPolicy)
        assertEquals("NATURAL", api.checkAttribution().userType)
        // Reporting a VPN gets adSuppressed = true back.
        assertTrue(api.reportRiskInfo(RiskReportRequest(vpn = true)).adSuppressed)
        api.reportAdEvent("huawei", mapOf("eventType" to "ACTIVATION"))
        // single() fails unless exactly one ad event arrived.
        assertEquals("ACTIVATION", server.adEvents.single()["eventType"])
    }

    @Test
    fun loginAndUser() = runBlocking {
        val user = api.deviceLogin()
        // The user record echoes the header fields in use: appId, channel, device, system and app
        // version.
        assertEquals(listOf("app1", "huawei", "ZGV2aWNl", "Android 15", "1.0.0"),
            listOf(user.appId, user.regChannel, user.registerDevice, user.registerSystem, user.appVersion))
        KeyValueStore.get().putString("sp_token", user.token)
        assertEquals("新昵称", api.updateUserInfo(mapOf("nickname" to "新昵称", "avatar" to "", "sex" to 1)).nickname)
        assertEquals("新昵称", api.getUserInfo(mapOf("userId" to user.id!!)).nickname)
        val part = MultipartBody.Part.createFormData("files", "a.png", "png".toRequestBody())
        // Reading the returned URL gives back the uploaded text, png. The -1 arguments are passed
        // as they stand.
        assertEquals("png", URL(api.uploadFiles(listOf(part), "app".toRequestBody(), -1, -1).single().url).readText())
    }

    @Test
    fun ordersAndComplaints() = runBlocking {
        KeyValueStore.get().putString("sp_token", api.deviceLogin().token)
        // The first membership product is ordered through the first pay channel. The order lists
        // with status 0, and membership reads 0 until markPaid, then 1.
        val goods = api.getVipGoodsList("ANDROID", "MEMBERSHIP").first()
        val order = api.createVipOrder(mapOf("payWay" to api.getVipPayChannel().first(), "productId" to goods.id!!))
        assertEquals("0", api.getVipTransactionRecords(VipTransactionRequest(1, 10)).records!!.single().status)
        assertEquals("0", api.queryMembership().status)
        server.markPaid(order.orderNo!!)
        assertEquals("1", api.queryMembership().status)
        api.submitVipComplaint(mapOf("orderNo" to order.orderNo!!, "type" to "NOT_RECEIVED", "content" to "未到账", "contact" to ""))
        // assertThrows takes a plain lambda, so the suspend call runs inside its own runBlocking.
        // An unknown order number fails with the server's message.
        val error = assertThrows(CommonException::class.java) {
            runBlocking { api.submitVipComplaint(mapOf("orderNo" to "none", "type" to "OTHER", "content" to "", "contact" to "")) }
        }
        assertEquals("订单不存在", error.errorMessage)
    }

    @Test
    fun events() {
        XHTrackHelper.report("home_page_enter", mapOf("tab" to 0))
        runBlocking { api.adIncomeReport(mapOf("ecpm" to "1234", "amount" to 12.34)) }
        // The tracker event arrives apart from the api call, so the loop checks every 20 ms for up
        // to five seconds.
        val deadline = System.currentTimeMillis() + 5_000
        while (server.events.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        // single() also ensures that only one event was recorded, and that it carries the appId
        // header value.
        assertEquals("app1", server.events.single()["appId"])
        assertEquals("1234", server.adIncomes.single()["ecpm"])
    }

    /**
     * Shout is a JSON qualifier kept at runtime. ShoutAdapter uppercases a qualified string on
     * write and leaves it as it is on read.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @JsonQualifier
    annotation class Shout

    object ShoutAdapter {
        @ToJson fun toJson(@Shout text: String) = text.uppercase()
        @FromJson @Shout fun fromJson(text: String) = text
    }

    @Test
    fun jsonKeepsDeclaredCollectionsAndBodyQualifiers() {
        val moshi = KoinJavaComponent.get<Moshi>(Moshi::class.java)
        // Asking for LinkedList<String> has to give back a LinkedList itself, not just some List.
        val list = moshi.adapter<Any>(Types.newParameterizedType(LinkedList::class.java, String::class.java)).fromJson("[\"a\"]")
        assertEquals(LinkedList::class.java, list!!.javaClass)
        // Takes the annotations of send's parameter, so the converter receives Shout as a
        // parameter annotation, as it would for a request body.
        val shout = javaClass.getDeclaredMethod("send", String::class.java).parameterAnnotations[0]
        val retrofit = Retrofit.Builder().baseUrl(server.baseUrl).build()
        @Suppress("UNCHECKED_CAST")
        val converter = MoshiConverterFactory(moshi.newBuilder().add(ShoutAdapter).build(), null)
            .requestBodyConverter(String::class.java, shout, emptyArray(), retrofit) as Converter<String, RequestBody>
        // "\"BEAD\"" shows that the qualifier reached ShoutAdapter: the body is the uppercased
        // JSON string.
        assertEquals("\"BEAD\"", Buffer().also { converter.convert("bead")!!.writeTo(it) }.readUtf8())
    }

    /**
     * Read only by reflection, for its parameter annotation.
     */
    @Suppress("unused")
    private fun send(@Shout body: String) = body
}
