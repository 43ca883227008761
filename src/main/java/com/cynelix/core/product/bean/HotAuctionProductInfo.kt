/*
 * Holds one hot-auction product read from a protocol packet and turns its stored countdowns into
 * live remaining times. unmarshall fills the fields in a fixed wire order and stamps the monotonic
 * clock. getRealRestTime and getRealLeftTime subtract the milliseconds elapsed since that stamp
 * and floor the result at zero.
 */
package com.cynelix.core.product.bean

import android.os.SystemClock
import com.yy.common.proguard.ProguardKeepClass
import com.yy.common.yyp.Marshallable
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolUnpacker
import java.io.Serializable

@ProguardKeepClass
data class HotAuctionProductInfo(
    var uid: Long = 0L,

    var money: Long = 0L,

    var image: String = "",

    var leftTime: Long = 0L,

    var auctionStatus: Int = 0,

    var restTime: Long = 0,

    var productSeq: String = "",

    var ownerId: Long = 0L,

    var skuSeq: String = "",

    var increasePrice: Long = 0L,

    var extend: MutableMap<String, String> = HashMap(),

    var productName: String = "",

    var biddingCount: Int = 0,

    var orderSeq: String = ""
) : Marshallable, Serializable {
    /**
     * Set from elapsedRealtime at construction and after each unmarshall. It is the point both
     * countdowns measure from.
     */
    private var lastUpdateTime: Long = 0
    init {
        setUpdateTime()
    }

    /**
     * The pop order is the wire order and differs from the constructor order: productName and
     * orderSeq come before biddingCount, and extend is read last. Any reordering would misread
     * every later field.
     */
    override fun unmarshall(unpack: ProtocolUnpacker) {
        uid = unpack.popLong().toLong()
        money = unpack.popLong().toLong()
        image = unpack.popString()
        leftTime = unpack.popLong().toLong()
        auctionStatus = unpack.popInt().toInt()
        restTime = unpack.popLong().toLong()
        productSeq = unpack.popString()
        ownerId = unpack.popLong().toLong()
        skuSeq = unpack.popString()
        increasePrice = unpack.popLong().toLong()
        productName = unpack.popString()
        orderSeq = unpack.popString()
        biddingCount = unpack.popInt().toInt()
        ProtocolMapReader.readMap(unpack, extend)
        // Restamps the clock so the countdowns restart from the freshly read server values.
        setUpdateTime()
    }

    override fun marshall(pack: ProtocolPacker) {

    }

    /**
     * Counts down only for status 0. For example, restTime 5000 read 1200 ms ago gives 3800. Any
     * other status, or a restTime of zero or less, gives 0.
     */
    fun getRealRestTime(): Long{
        if (auctionStatus != 0){
            return 0
        } else {
            return if (restTime > 0 ){
                val curPassTime = restTime - getLastUpdatePassTime()
                if (curPassTime>0){
                    curPassTime
                } else {
                    0
                }
            } else {
                0
            }
        }
    }

    /**
     * Status 0 returns leftTime frozen and status 1 counts it down. For example, 10000 read 2500
     * ms ago gives 7500. Every other status gives 0.
     */
    fun getRealLeftTime(): Long{
        when(auctionStatus){
            0 ->{
                return leftTime
            }
            1 ->{
                val curPassTime = leftTime - getLastUpdatePassTime()
                return if (curPassTime>0){
                    curPassTime
                } else {
                    0
                }
            }
            else -> return 0
        }
    }

    private fun setUpdateTime() {
        lastUpdateTime = SystemClock.elapsedRealtime()
    }

    /**
     * elapsedRealtime is monotonic and also counts device sleep, so changes to the wall clock do
     * not distort countdowns.
     */
    private fun getLastUpdatePassTime(): Long {
        val current = SystemClock.elapsedRealtime()
        return current - lastUpdateTime
    }
}
