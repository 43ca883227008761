package com.yy.onepiece.mobilelive

import com.yy.lpfm2.clientproto.BaseResp
import com.yy.lpfm2.clientproto.ChannelInfo
import com.yy.lpfm2.clientproto.EnterChannelReq
import com.yy.lpfm2.clientproto.EnterChannelResp
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.InetAddress
import java.net.ServerSocket

/**
 * The channel server on the long connection (YYServiceCore's frames), as a live's seller meets it: an entry to a
 * channel (lpfm2Channel/enterChannel) is answered with that channel, top channel [topSid]; any other request gets
 * the "not served" answer.
 */
internal class ChannelJoinServer(private val topSid: Long) : AutoCloseable {

    private val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    val port: Int get() = socket.localPort

    init {
        Thread({
            runCatching { socket.accept().use { serve(DataInputStream(it.getInputStream()), DataOutputStream(it.getOutputStream())) } }
        }, "ChannelJoinServer").apply { isDaemon = true }.start()
    }

    private fun serve(input: DataInputStream, out: DataOutputStream) {
        while (true) {
            val f = DataInputStream(ByteArrayInputStream(ByteArray(input.readInt()).also { input.readFully(it) }))
            f.readByte() // kind
            val id = f.readInt()
            val server = f.readUTF()
            val func = f.readUTF()
            f.readUTF() // context
            repeat(f.readInt()) { f.readUTF(); f.readUTF() }
            val body = ByteArray(f.readInt()).also { f.readFully(it) }
            if (server == "lpfm2Channel" && func == "enterChannel") {
                val sid = EnterChannelReq.ADAPTER.decode(body).sid
                val channel = ChannelInfo(sid = sid, tid = topSid.toString(), asid = topSid.toString())
                answer(out, id, 0, EnterChannelResp.ADAPTER.encode(EnterChannelResp(baseResp = BaseResp(code = 0), channelInfo = channel)))
            } else {
                answer(out, id, 404, ByteArray(0))
            }
        }
    }

    private fun answer(out: DataOutputStream, id: Int, resCode: Int, data: ByteArray) {
        out.writeByte(0) // an answer
        out.writeInt(id)
        out.writeInt(resCode)
        out.writeUTF(if (resCode == 0) "" else "not served here")
        out.writeLong(System.currentTimeMillis())
        out.writeInt(data.size)
        out.write(data)
        out.flush()
    }

    override fun close() = socket.close()
}
