/*
 * Runs its own selector thread, which connects a non-blocking socket, writes queued
 * length-prefixed frames and splits incoming bytes into frames passed to onPacket. reconnect sets
 * a pending flag and starts the thread. The run loop then opens and registers the channel, and
 * processSelectedKeys handles connect, read and write readiness. Outgoing data goes through
 * WriteQueue, which adds a 4-byte little-endian length that counts itself. Incoming data collects
 * in SocketBuffer, and processReadBuffer reads the same framing. Subclasses supply onPacket and
 * decide what to do with each frame's body.
 */
package com.cynelix.core.yypTest.client;

import com.didiglobal.booster.instrument.ShadowThread;
import com.yy.common.mLog.LogHelper;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.ProtocolUnpacker;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Set;

public abstract class NonBlockingClient extends Thread implements Client {

    private static final String TAG = "NonBlockingClient";

    protected String host;
    protected int port;

    protected SocketChannel channel;
    private SelectionKey selectionKey;
    protected Selector selector;
    private volatile boolean disposed;
    /**
     * Guard for reconnect: it becomes true as soon as reconnect is called, before the socket is
     * open, and is cleared by close or by a failed connect. isConnected reports the socket's own
     * state instead.
     */
    private volatile boolean connected;
    private volatile boolean sendDisabled;
    /**
     * Set by reconnect and consumed once by the run loop, which then calls connectChannel on this
     * thread.
     */
    private volatile boolean reconnectPending;
    private ReconnectListener reconnectListener;

    private WriteQueue writeQueue;
    protected SocketBuffer readBuffer;
    private volatile boolean running;

    protected int maxBufferSize = 64 * 1024 * 1024;

    /**
     * Length of the frame being read, taken from its 4-byte prefix and counting those 4 bytes; -1
     * means the prefix has not been read yet.
     */
    private int pendingLength = -1;

    /**
     * Held while the run loop releases the channel, selector and read buffer on disposal.
     */
    protected final Object closeLock = new Object();

    /**
     * Opens the selector and buffers but does not connect; the thread starts only through
     * reconnect or startThread.
     */
    public NonBlockingClient(String host, int port) throws Exception {
        super("\u200bcom.onepiece.core.yypTest.client.NonBlockingClient");
        init(host, port);
    }

    public void init(String host, int port) throws Exception {
        this.running = true;
        this.host = host;
        this.port = port;
        this.selector = Selector.open();
        this.readBuffer = new SocketBuffer();
        this.writeQueue = new WriteQueue();
    }

    public void startThread() throws Exception {
        ShadowThread.setThreadName(this, "\u200bcom.onepiece.core.yypTest.client.NonBlockingClient").start();
    }

    @Override
    public void reconnect() throws Exception {
        LogHelper.logVerbose(TAG,
                " reconnect isConnected:" + connected);
        // Returns at once while a connection is in progress or up, so repeated calls do not open a
        // second socket.
        if (connected) {
            return;
        }
        connected = true;
        reconnectPending = true;

        // The thread is started only once; later calls rely on the running loop to pick up
        // reconnectPending.
        if (!isAlive()) {
            startThread();
        }
    }

    /**
     * Registers with no interest first so the key exists. It then asks for OP_CONNECT if the
     * connect is still in progress. If the connect completes at once, it asks for OP_READ, plus
     * OP_WRITE when frames were queued while disconnected.
     */
    private void connectChannel() throws IOException {
        if (channel == null || !channel.isOpen()) {
            channel = SocketChannel.open();
        }
        channel.configureBlocking(false);
        selectionKey = channel.register(selector, 0);
        InetSocketAddress address = new InetSocketAddress(host, port);
        if (!channel.connect(address)) {
            LogHelper.logVerbose(TAG,
                    "not connect now, connected by io thread finish");
            selectionKey.interestOps(SelectionKey.OP_CONNECT);
        } else {
            // Registering the already registered channel again updates the existing key's interest
            // set to OP_READ.
            channel.register(selector, SelectionKey.OP_READ);
            if (writeQueue.size() > 0) {
                setInterest(SelectionKey.OP_WRITE);
            }
        }
    }

    @Override
    public boolean isConnected() {
        if (channel == null) {
            return false;
        } else {
            return channel.isConnected();
        }
    }

    @Override
    public void close() throws IOException {
        LogHelper.logVerbose(TAG,
                "close clientChannel isConnected:" + (channel != null && channel.isConnected()));
        if (channel != null) {
            connected = false;
            channel.close();
            channel = null;
        }
    }

    @Override
    public void setTimeout(int timeout) throws Exception {
        try {
            if (channel != null) {
                channel.socket().setSoTimeout(timeout);
            }
        } catch (Exception ex) {
            throw ex;
        }
    }

    protected void sendPacket(ByteBuffer buffer) throws IOException {
        if (sendDisabled) {
            return;
        }

        // A frame queued while the channel is not connected stays in the queue, because
        // setInterest then only logs; it is flushed once the connect completes.
        writeQueue.addPacket(buffer);
        setInterest(SelectionKey.OP_WRITE);
    }

    protected void sendBuffer(ByteBuffer buffer) throws IOException {
        if (sendDisabled) {
            return;
        }

        // Queues the buffer as it is, with no length prefix. flushWrites flips it, so its position
        // must sit at the end of its data.
        writeQueue.addBuffer(buffer);
        setInterest(SelectionKey.OP_WRITE);
    }

    /**
     * Adds interest only on a connected channel that has a key with this selector; otherwise it
     * logs and does nothing.
     */
    private void setInterest(int interest) {
        if (channel == null || !channel.isConnected()) {
            LogHelper.logInfo(TAG, "the clientChannel is not connected");
            return;
        }
        SelectionKey key = channel.keyFor(selector);
        if (key == null) {
            LogHelper.logInfo(TAG, "the SelectionKey is null");
            return;
        }
        addInterest(key, interest);
    }

    protected void writePacket(ProtocolPacker packet) throws IOException {
        sendPacket(packet.toByteBuffer());
    }

    private void addInterest(SelectionKey key, int interest) {
        if (key.isValid()) {
            // ORs the new bit into the current interest set, so OP_READ stays on when OP_WRITE is
            // added.
            key.interestOps(interest | key.interestOps());
        }
    }

    private void removeInterest(SelectionKey key, int interest) {
        key.interestOps(key.interestOps() & (~interest));
    }

    protected byte[] readBytes() throws IOException {
        if (channel == null) {
            return null;
        }
        SelectionKey key = channel.keyFor(selector);
        return readFromKey(key);
    }

    /**
     * read the packet from the client
     */
    protected ProtocolUnpacker receiveMessage() throws IOException {
        byte[] data = readBytes();
        ProtocolUnpacker up = new ProtocolUnpacker(data);
        return up;
    }

    /**
     * Reads until the socket has nothing more. After each read, processReadBuffer is called until
     * it reports that no complete frame remains. End of stream (-1) closes the channel. A 0-byte
     * read while the buffer still has room ends the loop and lets SocketBuffer shrink back.
     */
    private byte[] readFromKey(SelectionKey key) throws IOException {
        SocketChannel channel = (SocketChannel) key.channel();

        while (true) {
            int len = channel.read(readBuffer.getReadBuffer());
            if (len == -1) {
                if (channel.isOpen()) {
                    onChannelClosed(key);
                }
                return null;
            }
            // When the buffer is full, a 0-byte read does not end the loop; processReadBuffer runs
            // first and can consume or grow space.
            if (len == 0 && readBuffer.getReadBuffer().hasRemaining()) {
                readBuffer.shrink();
                return null;
            }

            while (!processReadBuffer()) {
                ;
            }
        }
    }

    @Override
    public void run() {

        while (running) {
            // While a reconnect is pending, the loop uses selectNow so it does not block for up to
            // a second before connecting.
            if (reconnectPending) {
                try {
                    selector.selectNow();
                } catch (IOException e) {
                    LogHelper.logError(TAG, "selectNow", e);
                }
            } else {
                processSelectedKeys();
            }
            if (reconnectPending) {
                reconnectPending = false;
                try {
                    // A failed connect closes the channel and clears connected, so a later
                    // reconnect call is not ignored.
                    connectChannel();
                } catch (IOException e) {
                    LogHelper.logError(TAG, "connect", e);
                    try {
                        close();
                    } catch (IOException ce) {
                        LogHelper.logError(TAG, "close", ce);
                    }
                    connected = false;
                }
            }
        }

        // After the loop ends, a disposing client releases the channel, selector and read buffer;
        // the flag is checked again inside closeLock.
        if (isDisposing()) {
            try {
                synchronized (closeLock) {
                    if (isDisposing()) {
                        close();
                        if (selector != null) {
                            selector.close();
                            selector = null;
                        }
                        readBuffer = null;
                    }
                }
            } catch (Exception e) {
                LogHelper.logInfo(TAG, "run:" + e.getMessage());
            }
        }
        LogHelper.logVerbose(TAG, "isDisposing.......over");
    }

    private void processSelectedKeys() {
        try {
            // Waits up to 1000 ms. With 0 ready keys it returns, so the run loop can check running
            // and reconnectPending again.
            int len = selector.select(1000);
            if (len == 0) {
                return;
            }

            Set<SelectionKey> readyKeys = selector.selectedKeys();
            Iterator<SelectionKey> it = readyKeys.iterator();
            while (it.hasNext()) {
                SelectionKey key = it.next();
                // The key is removed from the selected set right away; otherwise the selector
                // would report it again on the next select.
                it.remove();
                if (!key.isValid()) {
                    // An invalid key closes the client and skips the keys left in this round.
                    onChannelClosed(key);
                    return;
                }
                boolean isReadable = (key.readyOps() & SelectionKey.OP_READ) != 0;
                boolean isWritable = (key.readyOps() & SelectionKey.OP_WRITE) != 0;
                boolean isConnectable = (key.readyOps() & SelectionKey.OP_CONNECT) != 0;
                try {
                    if (isReadable) {
                        handleReadable(key);
                        // Reading may have closed the channel, and then the write and connect
                        // steps are skipped.
                        if (!isConnected()) {
                            return;
                        }
                    }
                    if (isWritable) {
                        LogHelper.logVerbose(TAG,
                                "isWritable");
                        flushWrites(key);
                    }
                    if (isConnectable) {
                        LogHelper.logVerbose(TAG,
                                "isConnectable");
                        // Finishes the connect, drops OP_CONNECT and turns on OP_READ on the key
                        // kept by connectChannel. It then tells the reconnect listener and flushes
                        // frames that were queued before the connect completed.
                        connected = true;
                        key.interestOps(key.interestOps()
                                & (~SelectionKey.OP_CONNECT));
                        if (channel.isConnectionPending()) {
                            channel.finishConnect();
                            LogHelper.logVerbose(TAG,
                                    "has finishConnect........");
                        }
                        if (!selectionKey.isValid()) {
                            return;
                        }
                        int interestOps = selectionKey.interestOps();
                        if ((interestOps & SelectionKey.OP_READ) == 0) {
                            selectionKey.interestOps(interestOps
                                    | SelectionKey.OP_READ);
                        }
                        if (reconnectListener != null) {
                            reconnectListener.onReconnect();
                        }
                        if (writeQueue.size() > 0) {
                            flushWrites(key);
                        }

                    }
                } catch (IOException e) {
                    // An I/O error closes the channel; other exceptions are only logged and the
                    // key stays registered.
                    LogHelper.logError(TAG, "process SelectionKey error.", e);
                    onChannelClosed(key);
                } catch (Exception e) {
                    LogHelper.logError(TAG, "process SelectionKey error.", e);
                }
            }
        } catch (Exception e) {
            LogHelper.logError(TAG, "NioServerSocket exit.", e);
        }
    }

    public final boolean isDisposing() {
        return disposed;
    }

    /**
     * write the message
     */
    private void flushWrites(SelectionKey key) throws IOException {
        // Writes queued buffers in order until the queue is empty. A buffer that is not fully
        // written is compacted and written again at once, and it stays current in WriteQueue until
        // every byte has gone out. Each buffer is flipped before writing, so it must arrive in
        // write mode.
        ByteBuffer buf = writeQueue.nextBuffer();
        if (buf == null) {
            return;
        }
        SocketChannel channel = (SocketChannel) key.channel();

        while (true) {
            ((Buffer) buf).flip();
            channel.write(buf);
            if (buf.hasRemaining()) {
                buf.compact();
                continue;
            }
            // OP_WRITE is dropped after each finished buffer, but the loop still goes on with the
            // next queued buffer.
            removeInterest(key, SelectionKey.OP_WRITE);
            writeQueue.clearCurrent();
            buf = writeQueue.nextBuffer();
            if (buf == null) {
                break;
            }
        }
    }

    public void handleReadable(SelectionKey key) throws Exception {
        readFromKey(key);
    }

    /**
     * Cancels the key and closes the socket. close() then clears connected and the channel field,
     * so reconnect can start over.
     */
    private void onChannelClosed(SelectionKey key) throws IOException {
        LogHelper.logDebug(TAG, "client onClose....");
        key.cancel();
        key.channel().close();
        close();
    }

    /**
     * Parses at most one frame per call. It returns true when it needs more bytes or an error
     * closed the channel. It returns false when a frame was delivered and bytes are left, so
     * readFromKey calls it again. For example, a prefix of 20 gives a 16-byte body; with only 10
     * body bytes buffered, it returns true and waits.
     */
    private boolean processReadBuffer() throws IOException {
        try {
            // flip the read buffer
            ((Buffer) readBuffer.getReadBuffer()).flip();

            if (pendingLength == -1) {
                if (readBuffer.getReadBuffer().remaining() < 4) {

                    LogHelper.logVerbose(TAG,
                            "processReadBuf length not enough, need 4 buffer:"
                                    + readBuffer.getReadBuffer());
                    return true;
                }
                // read the packet length
                pendingLength = readBuffer.getReadBuffer().getInt();
                // ensure the buffer size
                readBuffer.ensureCapacity(pendingLength - 4);
            }

            if (readBuffer.getReadBuffer().remaining() < pendingLength - 4) {
                LogHelper.logVerbose(TAG,
                        "processReadBuf packet size not enough, "
                                + "need "
                                + pendingLength
                                + " now:"
                                + readBuffer.getReadBuffer().remaining()
                                + ",buffer:" + readBuffer.getReadBuffer());

                // ensure the buffer size
                readBuffer.ensureCapacity(pendingLength - 4);
                return true;
            }
            byte[] buf = new byte[pendingLength - 4];
            readBuffer.getReadBuffer().get(buf, 0, pendingLength - 4);

            boolean hasMoreBuf = readBuffer.getReadBuffer().hasRemaining();
            // Reset before the body goes to onPacket, so the next call reads a new prefix.
            pendingLength = -1;

            onPacket(buf);

            if (!hasMoreBuf) {
                return true;
            } else {
                LogHelper.logVerbose(TAG,
                        "processReadBuf buffer:" + readBuffer.getReadBuffer());
            }
        } catch (Exception e) {
            // A length above SocketBuffer's 2 MiB limit (BufferOverflowException) or any other
            // error drops the partial frame and closes the channel.
            LogHelper.logError(TAG, "processReadBuf_error", e);
            pendingLength = -1;
            close();
            return true;
        } finally {
            // Always returns the buffer to write mode, keeping unread bytes at the front for the
            // next channel read.
            readBuffer.getReadBuffer().compact();
        }

        return false;
    }

    /**
     * on read a packet
     * 
     * @param packet the received packet
     */
    protected abstract void onPacket(byte[] packet);

}
