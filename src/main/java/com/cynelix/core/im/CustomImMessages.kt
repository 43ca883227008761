/*
 * Encodes and decodes six kinds of custom chat payloads carried in an ImChatMsg's extMsg map. Each
 * message class builds a map with one entry, under key 73 or 81, whose value is a JSON object with
 * a fixed integer msgType. Its companion codec reads the same key back and returns null unless the
 * map, the entry and the matching msgType are all present. Because several types share one key,
 * the codecs rely on msgType rather than the key to tell them apart, and one map key can hold only
 * one of them at a time. Some builders also produce the display text for msgText.
 */
package com.cynelix.core.im

import android.text.TextUtils
import com.google.gson.Gson
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.config.model.MobBaseConfig
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.db.bean.ImChatMsg
import com.cynelix.core.im.autoreply.ImAutoReply
import com.cynelix.core.product.bean.ProductInfo
import com.yy.common.util.PriceUtils
import org.json.JSONObject
import java.net.URLEncoder

// Structured IM payloads, stored as JSON in ImChatMsg.extMsg under key 73 or 81 and told apart by "msgType".
object CustomImMessages {

    class ProductMessage {

        companion object ProductMessageCodec {
            /**
             * True only when parseProduct yields a result, so every call parses the whole JSON
             * again and throws the same way on malformed text.
             */
            fun isProductMessage(msg: ImChatMsg): Boolean {
                return parseProduct(msg) != null
            }

            fun parseProduct(msg: ImChatMsg): ProductInfo? {
                if (msg.extMsg == null) {
                    return null
                } else {
                    val ext = msg.extMsg.get(73)
                    if (ext == null) {
                        return null
                    } else {
                        // JSONObject throws JSONException if the key-73 text is not a JSON object,
                        // and nothing here catches it.
                        val json = JSONObject(ext)
                        // optInt yields 0 for a missing msgType, so an entry without one matches
                        // none of the codecs; order (3) and customer-service (4) payloads under
                        // the same key return null here.
                        return if (json.optInt("msgType") == 1) {
                            val product = ProductInfo()
                            product.productSeq = json.optString("productSeq")
                            product.skuSeq = json.optString("skuSeq")
                            product.ownerId = json.optLong("ownerId")
                            product.productName = json.optString("productName")
                            product.productPrice = json.optLong("productPrice")
                            // Only one picture is stored, appended to the fresh ProductInfo's pic
                            // list; optString gives an empty string when pic is absent, and that
                            // empty string is still added.
                            product.pic.add(json.optString("pic"))
                            product
                        } else {
                            null
                        }
                    }
                }
            }

            /**
             * Produces the same JSON as toJson, wrapped as the single key-73 entry that
             * parseProduct reads back.
             */
            fun buildExtMap(product: ProductInfo): Map<Int, String> {
                val json = JSONObject()
                json.put("msgType", 1)
                json.put("productSeq", product.productSeq)
                json.put("skuSeq", product.skuSeq)
                json.put("ownerId", product.ownerId)
                json.put("productName", product.productName)
                json.put("productPrice", product.productPrice)
                // Only the first picture survives; a null or empty list is written as an empty
                // string, which parseProduct then adds as a one-element list.
                val pic = if (product.pic != null && !product.pic.isEmpty()) product.pic.get(0) else ""
                json.put("pic", pic)
                return mapOf(73 to json.toString())
            }

            /**
             * Same fields as buildExtMap, returned as bare JSON text without the ext-map key.
             */
            fun toJson(product: ProductInfo): String {
                val json = JSONObject()
                json.put("msgType", 1)
                json.put("productSeq", product.productSeq)
                json.put("skuSeq", product.skuSeq)
                json.put("ownerId", product.ownerId)
                json.put("productName", product.productName)
                json.put("productPrice", product.productPrice)
                val pic = if (product.pic != null && !product.pic.isEmpty()) product.pic.get(0) else ""
                json.put("pic", pic)
                return json.toString()
            }

            fun describe(product: ProductInfo): String {
                // Combines the product name with the price that PriceUtils formats from the stored
                // Long value.
                return "我正在查看【" + product.productName + "】商品，商品价格：" + PriceUtils.formatYuanWithSymbolShared(product.productPrice)
            }

            // Reads the boolean flag stored under ext key 99.
            fun isFlagged(msg: ImChatMsg): Boolean {
                if (msg.extMsg != null) {
                    val extStr = msg.extMsg.get(99)
                    if (!TextUtils.isEmpty(extStr)) {
                        // Boolean.parseBoolean accepts only "true", ignoring case; any other
                        // non-empty text reads as false.
                        return java.lang.Boolean.parseBoolean(extStr)
                    }
                }
                return false
            }
        }
    }

    /**
     * Video payload under key 81 with msgType 2; the JSON uses the shorter names thumb and video
     * for the two URLs.
     */
    class VideoMessage {
        var thumbUrl: String = ""
        var videoUrl: String = ""
        var duration: Long = 0L

        /**
         * Recomputed on each read from videoUrl, which is percent-encoded as UTF-8 so characters
         * such as & or spaces (sent as +) cannot break the query string.
         */
        val pageUrl: String get() {
            return "https://static.example/cms/help/issue/im-video-index.html?video_url=" + URLEncoder.encode(videoUrl, "UTF-8")
        }

        companion object VideoMessageCodec {
            fun isVideoMessage(msg: ImChatMsg): Boolean {
                return parseVideo(msg) != null
            }

            fun parseVideo(msg: ImChatMsg): VideoMessage? {
                if (msg.extMsg == null) {
                    return null
                } else {
                    val ext = msg.extMsg.get(81)
                    if (ext == null) {
                        return null
                    } else {
                        val json = JSONObject(ext)
                        // A key-81 entry of auto-reply (5) or assistant tip (6) type returns null
                        // here.
                        return if (json.optInt("msgType") == 2) {
                            val info = VideoMessage()
                            info.thumbUrl = json.optString("thumb")
                            info.videoUrl = json.optString("video")
                            info.duration = json.optLong("duration")
                            info
                        } else {
                            null
                        }
                    }
                }
            }
        }

        /**
         * Sets msgText to the page link and merges the key-81 entry into the existing extMsg,
         * replacing any earlier key-81 value; extMsg must already be a non-null mutable map.
         * Returns the same msg instance.
         */
        fun attachTo(msg: ImChatMsg): ImChatMsg {
            msg.msgText = pageUrl
            msg.extMsg.putAll(buildExtMap())
            return msg
        }

        fun buildExtMap(): Map<Int, String> {
            val json = JSONObject()
            json.put("msgType", 2)
            json.put("thumb", thumbUrl)
            json.put("video", videoUrl)
            json.put("duration", duration)
            return mapOf(81 to json.toString())
        }

        override fun toString(): String {
            return "VideoInfo(thumb='" + thumbUrl + '\''.toString() + ", video='" + videoUrl + '\''.toString() + ", duration=" + duration + ')'.toString()
        }
    }

    /**
     * Order notice under key 73 with msgType 3, carrying the order number, display fields and the
     * senderRole written by the sender.
     */
    class OrderMessage {
        var productName: String = ""
        var orderSeq: String = ""
        var pic: String = ""
        var senderRole: Int = 0
        var orderPrice: Long = 0L

        fun buildText(): String {
            var urlOrder = ApiUrls.buyerOrderDetailUrl
            // The order number is wrapped in a small JSON object and URL-encoded with the platform
            // default charset before being appended, e.g. orderSeq A1 becomes {"id":"A1"} and then
            // %7B%22id%22%3A%22A1%22%7D.
            urlOrder = urlOrder + URLEncoder.encode(String.format("{\"id\":\"%s\"}", orderSeq))
            return "您有一个新的订单:【$urlOrder】"
        }

        fun buildExtMap(): Map<Int, String> {
            val json = JSONObject()
            json.put("msgType", 3)
            json.put("productName", productName)
            json.put("orderSeq", orderSeq)
            json.put("pic", pic)
            json.put("senderRole", senderRole)
            json.put("orderPrice", orderPrice)
            return mapOf(73 to json.toString())
        }

        companion object OrderMessageCodec {
            // 2 for the owner seller, 3 for a seller with another role, 1 otherwise.
            val sellerRole: Int
                get() = if (AssistantCore.getInstance().is2Seller().getIs2Seller()
                                .isOwner) 2 else if (AssistantCore.getInstance().is2Seller().getIs2Seller().hasOtherRole()) 3 else 1

            fun isEnabled(msg: ImChatMsg): Boolean {
                // When the imSendOrderOpen config switch is off, every message reports false
                // without its extras being parsed.
                return if (!MobBaseConfig.getInstance().imSendOrderOpen) {
                    false
                } else parseOrder(msg) != null
            }

            fun parseOrder(msg: ImChatMsg): OrderMessage? {
                if (msg.extMsg == null) {
                    return null
                } else {
                    val ext = msg.extMsg.get(73)
                    if (ext == null) {
                        return null
                    } else {
                        val json = JSONObject(ext)
                        // Fields absent from the JSON come back as empty strings or 0 through the
                        // opt getters.
                        return if (json.optInt("msgType") == 3) {
                            val mo = OrderMessage()
                            mo.productName = json.optString("productName")
                            mo.orderSeq = json.optString("orderSeq")
                            mo.pic = json.optString("pic")
                            mo.senderRole = json.optInt("senderRole")
                            mo.orderPrice = json.optLong("orderPrice")
                            mo
                        } else {
                            null
                        }
                    }
                }
            }
        }
    }

    /**
     * Customer-service transfer card under key 73 with msgType 4.
     */
    class KefuMessage {
        var kefuId: Long = 0L
        var nickName: String = ""

        fun buildExtMap(): Map<Int, String> {
            val json = JSONObject()
            json.put("msgType", 4)
            json.put("kefuId", kefuId)
            json.put("nickName", nickName)
            return mapOf(73 to json.toString())
        }

        fun buildLabel(): String {
            // Names longer than six characters keep only the first five plus an ellipsis, e.g. the
            // seven-character ABCDEFG shows as ABCDE...; a six-character name is kept whole.
            val name = if (nickName.length > 6) nickName.substring(0, 5) + "..." else nickName
            return "点我转接客服[$name]"
        }

        companion object KefuMessageCodec {
            fun isKefuMessage(msg: ImChatMsg): Boolean {
                return parseKefu(msg) != null
            }

            fun parseKefu(msg: ImChatMsg): KefuMessage? {
                if (msg.extMsg == null) {
                    return null
                } else {
                    val ext = msg.extMsg.get(73)
                    if (ext == null) {
                        return null
                    } else {
                        val json = JSONObject(ext)
                        return if (json.optInt("msgType") == 4) {
                            val mo = KefuMessage()
                            mo.kefuId = json.optLong("kefuId")
                            mo.nickName = json.optString("nickName")
                            mo
                        } else {
                            null
                        }
                    }
                }
            }
        }
    }

    /**
     * Auto-reply payload under key 81 with msgType 5, wrapping one Gson-serialised ImAutoReply
     * inside a list.
     */
    class AutoReplyMessage {
        var autoReply: ImAutoReply? = null

        fun buildExtMap(): Map<Int, String> {
            val json = JSONObject()
            json.put("msgType", 5)
            val jArray = org.json.JSONArray()
            // A null autoReply yields an empty list, which parseAutoReply turns back into null
            // rather than into an empty message.
            if (autoReply != null) {
                jArray.put(JSONObject(Gson().toJson(autoReply)))
            }
            json.put("list", jArray)
            return mapOf(81 to json.toString())
        }

        companion object AutoReplyMessageCodec {
            fun isAutoReplyMessage(msg: ImChatMsg): Boolean {
                return parseAutoReply(msg) != null
            }

            fun parseAutoReply(msg: ImChatMsg): AutoReplyMessage? {
                if (msg.extMsg == null) {
                    return null
                } else {
                    val ext = msg.extMsg.get(81)
                    if (ext == null) {
                        return null
                    } else {
                        val json = JSONObject(ext)
                        return if (json.optInt("msgType") == 5) {
                            val jArray = json.optJSONArray("list")
                            // A missing or empty list means no message; only element 0 is read,
                            // even if the list holds more.
                            if (jArray == null || jArray.length() < 1) {
                                null
                            } else {
                                val info = AutoReplyMessage()
                                // Gson maps the first element onto ImAutoReply by field names, so
                                // both directions depend on that class's serialised shape.
                                info.autoReply = Gson().fromJson(jArray.get(0).toString(), ImAutoReply::class.java) as ImAutoReply
                                info
                            }
                        } else {
                            null
                        }
                    }
                }
            }
        }
    }

    object AssistantTipMessage {
        @JvmStatic
        fun buildExtMap(): Map<Int, String> {
            val json = JSONObject()
            json.put("msgType", 6)
            return mapOf(81 to json.toString())
        }
    }
}
