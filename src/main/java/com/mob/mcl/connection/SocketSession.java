/*
 * Holds one connected socket and turns what the server sends into packets. The constructor marks
 * the session connected, reports it to the listener (cast to SocketClient) and starts a daemon
 * reader thread. The reader gathers bytes, parses packets and passes them to dispatchPackets. That
 * method sends msgId 9001 and up to the listener and uses lower ids to release a waiting entry in
 * pendingRequests. close checks the connected flag, so only the first call after connecting closes
 * the socket and may queue a DisconnectTask.
 */
package com.mob.mcl.connection;

import com.didiglobal.booster.instrument.ShadowThread;
import com.mob.mcl.common.ThreadPool;
import com.mob.mcl.logging.LogManager2;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 说明：服务端发下来的消息要么是应答，要么是通知。服务端如果下发通知，则msgid大于等于9001。
 */
public class SocketSession {

    public SocketAddress remoteAddress;
    public final AtomicBoolean connected = new AtomicBoolean(false);
    final Socket socket;
    /**
     * Weak keys: an entry drops out once its PendingRequest is held nowhere else. The value is the
     * uri a response must carry to release it.
     */
    final Map<PendingRequest, Long> pendingRequests = new WeakHashMap<>();
    public final SocketListener listener;

    public SocketSession(Socket socket, SocketListener listener) {
        this.socket = socket;
        this.listener = listener;
        connected.getAndSet(true);
        ((SocketClient) this.listener).onConnected(this);//报备连接事件
        ShadowThread.setThreadName(new ReaderThread(""), "").start();
    }

    void dispatchPackets(List<Packet> packets) {
        for (Packet packet : packets) {
            //回调事件处理通知
            if (listener != null && packet.msgId >= 9001) {
                ((SocketClient) this.listener).onPacketReceived(this, packet);
            }
            //处理应答
            if (packet.msgId < 9001) {
                for (Map.Entry<PendingRequest, Long> entry : pendingRequests.entrySet()) {
                    // Long.equals is true only for another Long of the same value. Only the first
                    // match is released, and WeakHashMap has no fixed order, so with two requests
                    // for one uri either may get the packet.
                    if (entry.getValue().equals(packet.uri)) {//如果找到匹配的请求uri，则加入Packet信息，释放await
                        PendingRequest pendingRequest = entry.getKey();
                        synchronized (pendingRequest.latch) {
                            pendingRequest.packet.set(packet);
                            pendingRequest.latch.countDown();
                            break;
                        }
                    }
                }

            }
        }
    }

    public void close(boolean notify) {
        // getAndSet returns the old value: only the call that turns true into false goes on, and
        // any later call returns at once.
        if (!connected.getAndSet(false)) {
            return;
        }
        try {
            socket.close();
            SocketClient client = (SocketClient) listener;
            LogManager2.getInstance().log("" + notify);
            if (notify) {
                ThreadPool.executor.execute(new DisconnectTask(client));
            }
        } catch (Throwable e) {
        } finally {
            connected.getAndSet(false);
            // The map is emptied without counting down any latch still in it.
            pendingRequests.clear();
        }
    }

    /**
     * 读线程
     */
    class ReaderThread extends Thread {
        public ReaderThread(String info) {
            super(ShadowThread.makeThreadName(info, ""));
            this.setDaemon(true);
        }

        @Override
        public void run() {
            try {
                InputStream inputStream = socket.getInputStream();
                ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream();
                byte[] buf = new byte[8096];
                int ret;
                // A return of -1 ends the loop and run without calling onTerminated or close; only
                // a thrown error takes the catch path.
                while (-1 != (ret = inputStream.read(buf))) {
                    arrayOutputStream.write(buf, 0, ret);
                    // A read that fills all 8096 bytes is treated as partial, and reading
                    // continues before parsing. For example, 10000 bytes arriving as 8096 then
                    // 1904 are parsed together after the second read.
                    if (ret >= buf.length) {
                        continue;
                    }
                    arrayOutputStream.flush();
                    byte[] allReceivedBytes = arrayOutputStream.toByteArray();
                    int count = 0;
                    ByteBuffer allReceivedBytesBuffer = ByteBuffer.wrap(allReceivedBytes);
                    //找到头部mask
                    while (allReceivedBytesBuffer.hasRemaining() && allReceivedBytesBuffer.get() != 1) {
                        count++;
                    }
                    allReceivedBytesBuffer.position(count);
                    List<Packet> packets = Packet.parse(allReceivedBytesBuffer);
                    // 已消费字节数：跳过的前缀加上每个包的长度与17字节包头
                    for (Packet packet : packets) {
                        // Example: 100 bytes with 3 skipped and one packet with a 50-byte body
                        // give count 70, so the last 30 bytes are kept for the next round.
                        count += packet.bodyLength + 17;
                    }

                    dispatchPackets(packets);
                    arrayOutputStream.reset();
                    if (allReceivedBytes.length - count > 0) {
                        arrayOutputStream.write(allReceivedBytes, count, allReceivedBytes.length - count);
                    }

                }
            } catch (Throwable e) {
                ((SocketClient) listener).onTerminated(SocketSession.this, e);
                close(true);
            }
        }
    }
}
