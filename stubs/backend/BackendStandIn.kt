// Stand-in for the app's backend (the server behind com.ixvivan.biz.api.XHApi): a JDK HTTP server on 127.0.0.1 that keeps its state in memory and reads config, protocol pages, goods and pay channels from backend-data.json.
package backend

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import okio.Buffer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

class BackendStandIn(dataFile: File = File("stubs/backend/backend-data.json")) {

    private val json = Moshi.Builder().build().adapter(Any::class.java)

    @Suppress("UNCHECKED_CAST")
    val data = read(Buffer().writeUtf8(dataFile.readText())) as MutableMap<String, Any?>
    val users = mutableListOf<MutableMap<String, Any?>>()
    val orders = mutableListOf<MutableMap<String, Any?>>()
    val complaints = mutableListOf<Map<String, Any?>>()
    val events = mutableListOf<Map<String, Any?>>()
    val adEvents = mutableListOf<Map<String, Any?>>()
    val adIncomes = mutableListOf<Map<String, Any?>>()
    val riskReports = mutableListOf<Map<String, Any?>>()
    private val tokens = mutableMapOf<String, MutableMap<String, Any?>>()
    private val memberships = mutableMapOf<Any?, MutableMap<String, Any?>>()
    private val files = mutableMapOf<String, Pair<String, ByteArray>>()
    private var server: HttpServer? = null
    var baseUrl = ""
        private set

    @Suppress("UNCHECKED_CAST")
    var appStatus: String
        get() = (data["config"] as Map<String, Any?>)["appStatus"] as String
        set(value) { (data["config"] as MutableMap<String, Any?>)["appStatus"] = value }

    fun start(port: Int = 0): String {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange -> try { serve(exchange) } finally { exchange.close() } }
        http.start()
        server = http
        baseUrl = "http://127.0.0.1:${http.address.port}/"
        return baseUrl
    }

    fun stop() {
        server?.stop(0)
    }

    /** Payment: the stand-in never pays by itself; only this call (a test's) marks an order paid and opens the membership. */
    @Synchronized
    fun markPaid(orderNo: String) {
        val order = orders.first { it["orderNo"] == orderNo }
        order["status"] = "1"
        order["statusDesc"] = "已支付"
        order["payTime"] = time(System.currentTimeMillis())
        val benefit = goods().first { it["id"] == order["productId"] }.list("benefits").first() as Map<*, *>
        val membership = memberships.getOrPut(order["userId"]) { mutableMapOf() }
        val from = maxOf(System.currentTimeMillis(), (membership["expireTime"] as String?)?.let { format().parse(it)!!.time } ?: 0L)
        membership.putAll(mapOf("id" to orderNo, "userId" to order["userId"], "memberType" to benefit["memberType"].toString(), "status" to "1",
            "expireTime" to time(from + (benefit["durationDays"] as Number).toLong() * 86_400_000L), "updateTime" to time(System.currentTimeMillis())))
    }

    @Synchronized
    private fun serve(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/')
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val body = exchange.requestBody.readBytes()
        val device = exchange.requestHeaders.getFirst("X-Device").orEmpty()
        val user = tokens[exchange.requestHeaders.getFirst("App-Authorization")]
        when {
            path.startsWith("files/") -> files[path.removePrefix("files/")]?.let { send(exchange, 200, it.first, it.second) }
                ?: send(exchange, 404, "text/plain", ByteArray(0))
            path.startsWith("pages/") -> ((data["pages"] as Map<*, *>)[path.removePrefix("pages/")] as String?)
                ?.let { send(exchange, 200, "text/html; charset=UTF-8", it.toByteArray()) } ?: send(exchange, 404, "text/plain", ByteArray(0))
            path in setOf("user/membership", "user/info", "user/update", "file/upload", "vip/order", "vip/transactions", "vip/complaint") && user == null ->
                answer(exchange, 401, "登录已失效，请重新登录", null)
            else -> route(exchange, path, query, body, device, user)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun route(exchange: HttpExchange, path: String, query: Map<String, String>, body: ByteArray, device: String, user: MutableMap<String, Any?>?) {
        val request = if (body.isNotEmpty() && path != "file/upload") read(Buffer().write(body)) as Map<String, Any?> else emptyMap()
        when (path) {
            "app/config" -> answer(exchange, 200, "success", data["config"])
            "app/protocols" -> answer(exchange, 200, "success", (data["protocols"] as Map<String, String>).mapValues { baseUrl + it.value })
            "app/attribution" -> answer(exchange, 200, "success", mapOf("platform" to "", "activityId" to "",
                "userType" to if (device in (data["promotionDevices"] as List<*>)) "PROMOTION" else "NATURAL"))
            "app/risk" -> {
                riskReports.add(request + ("device" to device))
                val risk = data["risk"] as Map<String, Any?>
                answer(exchange, 200, "success", mapOf("blacklisted" to (device in risk.list("blacklistedDevices")),
                    "adSuppressed" to risk.list("suppressAdsOn").any { request[it] == true }))
            }
            "app/ad-event" -> adEvents.add(request + ("channel" to query["channel"])).also { answer(exchange, 200, "success", null) }
            "event/ad-income" -> adIncomes.add(request + ("device" to device)).also { answer(exchange, 200, "success", null) }
            "event/report" -> {
                val rejected = mutableListOf<String>()
                for (event in request.list("events") as List<Map<String, Any?>>) {
                    val type = event["eventType"] as String?
                    if (type.isNullOrBlank() || events.any { it["eventId"] == event["eventId"] }) rejected.add(type.orEmpty())
                    else events.add(event + mapOf("deviceModel" to request["deviceModel"], "osVersion" to request["osVersion"],
                        "appId" to exchange.requestHeaders.getFirst("X-App-Id"), "device" to device))
                }
                answer(exchange, 200, "success", mapOf("accepted" to request.list("events").size - rejected.size, "rejected" to rejected))
            }
            "user/device-login" -> {
                val found = users.firstOrNull { it["registerDevice"] == device } ?: mutableMapOf<String, Any?>(
                    "id" to (10001 + users.size).toString(), "uuid" to UUID.randomUUID().toString(), "nickname" to "用户${10001 + users.size}",
                    "sex" to "0", "avatar" to "", "status" to "0", "accountType" to "DEVICE", "isDeleted" to "0",
                    "appId" to exchange.requestHeaders.getFirst("X-App-Id"), "regChannel" to exchange.requestHeaders.getFirst("X-Channel"),
                    "registerDevice" to device, "registerDeviceType" to exchange.requestHeaders.getFirst("X-Device-Type"),
                    "registerSystem" to exchange.requestHeaders.getFirst("X-System"),
                    "appVersion" to exchange.requestHeaders.getFirst("X-App-Version")).also { users.add(it) }
                val token = UUID.randomUUID().toString().replace("-", "")
                tokens.entries.removeAll { it.value === found }
                tokens[token] = found
                answer(exchange, 200, "success", found + ("token" to token))
            }
            "user/membership" -> answer(exchange, 200, "success", memberships[user!!["id"]] ?: mapOf("userId" to user["id"], "status" to "0"))
            "user/info" -> users.firstOrNull { it["id"] == query["userId"] }?.let { answer(exchange, 200, "success", it) }
                ?: answer(exchange, 400, "用户不存在", null)
            "user/update" -> {
                for (key in listOf("nickname", "avatar", "sex")) request[key]?.let { user!![key] = if (it is Number) it.toLong().toString() else it }
                answer(exchange, 200, "success", user)
            }
            "file/upload" -> answer(exchange, 200, "success", parts(exchange, body).filter { it.first != null }.map { (name, type, bytes) ->
                val id = (files.size + 1).toString()
                files[id] = type to bytes
                mapOf("ossId" to id, "url" to "${baseUrl}files/$id", "fileName" to "$id-$name", "originalName" to name,
                    "fileSize" to bytes.size.toString(), "contentType" to type)
            })
            "vip/goods" -> answer(exchange, 200, "success", goods().filter { it["productType"] == query["productType"] && it["platform"] == query["platform"] })
            "vip/pay-channels" -> answer(exchange, 200, "success", data["payChannels"])
            "vip/order" -> {
                val item = goods().firstOrNull { it["id"] == (request["productId"] as Number?)?.toLong() }
                when {
                    item == null -> answer(exchange, 400, "商品不存在", null)
                    request["payWay"] !in (data["payChannels"] as List<*>) -> answer(exchange, 400, "支付方式不可用", null)
                    else -> {
                        val orderNo = "XH" + System.currentTimeMillis() + (orders.size + 1)
                        orders.add(mutableMapOf("orderNo" to orderNo, "userId" to user!!["id"], "productId" to item["id"],
                            "productName" to item["name"], "productType" to item["productType"], "money" to item["price"],
                            "payWay" to request["payWay"], "status" to "0", "statusDesc" to "未支付", "refundStatus" to "0",
                            "refundStatusDesc" to "未退款", "refundedAmount" to "0.00", "createTime" to time(System.currentTimeMillis())))
                        answer(exchange, 200, "success", mapOf("orderNo" to orderNo, "payData" to "", "payWay" to request["payWay"]))
                    }
                }
            }
            "vip/transactions" -> {
                val mine = orders.filter { it["userId"] == user!!["id"] }.reversed()
                val page = (request["page"] as Number).toInt()
                val size = (request["size"] as Number).toInt()
                answer(exchange, 200, "success", mapOf("records" to mine.drop((page - 1) * size).take(size).map { it - "userId" - "productId" },
                    "total" to mine.size, "size" to size, "current" to page, "pages" to (mine.size + size - 1) / size))
            }
            "vip/complaint" -> if (orders.none { it["orderNo"] == request["orderNo"] && it["userId"] == user!!["id"] }) {
                answer(exchange, 400, "订单不存在", null)
            } else {
                complaints.add(request + ("userId" to user!!["id"]))
                answer(exchange, 200, "success", null)
            }
            else -> send(exchange, 404, "text/plain", ByteArray(0))
        }
    }

    private fun answer(exchange: HttpExchange, code: Int, msg: String, value: Any?) =
        send(exchange, 200, "application/json; charset=UTF-8", json.toJson(mapOf("code" to code, "msg" to msg, "data" to value)).toByteArray())

    private fun send(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** The multipart parts of an upload that carry a file: (file name, content type, bytes). */
    private fun parts(exchange: HttpExchange, body: ByteArray): List<Triple<String?, String, ByteArray>> {
        val boundary = "--" + exchange.requestHeaders.getFirst("Content-Type").substringAfter("boundary=").trim('"')
        val text = String(body, Charsets.ISO_8859_1)
        return text.split(boundary).drop(1).filter { it.startsWith("\r\n") }.map { part ->
            val head = part.substring(2, part.indexOf("\r\n\r\n"))
            val content = part.substring(part.indexOf("\r\n\r\n") + 4).removeSuffix("\r\n")
            Triple(Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1),
                Regex("(?i)content-type: *(.+)").find(head)?.groupValues?.get(1)?.trim() ?: "application/octet-stream",
                content.toByteArray(Charsets.ISO_8859_1))
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun goods() = data["goods"] as List<Map<String, Any?>>

    private fun Map<String, Any?>.list(key: String) = this[key] as List<*>? ?: emptyList<Any?>()

    private fun format() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).apply { timeZone = TimeZone.getTimeZone("GMT+8") }

    private fun time(millis: Long) = format().format(millis)

    /** Lenient JSON (the data file opens with a comment line); whole numbers come back as Long. */
    private fun read(source: Buffer): Any? {
        val reader = JsonReader.of(source).apply { isLenient = true }
        fun whole(value: Any?): Any? = when (value) {
            is Map<*, *> -> value.entries.associateTo(mutableMapOf()) { it.key as String to whole(it.value) }
            is List<*> -> value.map { whole(it) }
            is Double -> if (value % 1.0 == 0.0) value.toLong() else value
            else -> value
        }
        return whole(reader.readJsonValue())
    }
}

/** Runs the stand-in alone: `java -cp ... backend.BackendStandInKt [port]`. */
fun main(args: Array<String>) {
    println("Backend stand-in at " + BackendStandIn().start(args.firstOrNull()?.toInt() ?: 8080))
}
