/*
 * Hands out video frame nodes with reusable byte buffers, grouped into four size buckets up to
 * 20000 bytes. getNode maps the data length to a bucket, takes a pooled node under that bucket's
 * spin lock, or creates one with a buffer of the bucket's full size. Nodes it creates carry this
 * pool as their release callback, so VideoFrameNode.release returns them through onNodeRelease,
 * which resets their fields and requeues them while the bucket holds fewer than five. Lengths
 * outside 0–20000 get a plain node with no buffer and no callback, so they never enter a pool.
 */
package com.yy.yylivekit.anchor.framepool;

import com.yy.yylivekit.log.YLKLog;

import java.util.LinkedList;
import java.util.Queue;

public class FrameNodePool implements NodeReleaseCallback {

    private static final String TAG = "FrameNodePool";

    private static final String KEY_5k = "5k";
    private static final String KEY_10k = "10k";
    private static final String KEY_15k = "15k";
    private static final String KEY_20k = "20k";
    private static final String KEY_NONE = "none";


    /**
     * Per-bucket cap; releases beyond five queued nodes are dropped for garbage collection.
     */
    private static final int BUFFER_SIZE = 5;

    private Queue<VideoFrameNode> pool5k = new LinkedList<>();
    private Queue<VideoFrameNode> pool10k = new LinkedList<>();
    private Queue<VideoFrameNode> pool15k = new LinkedList<>();
    private Queue<VideoFrameNode> pool20k = new LinkedList<>();

    private SpinLock lock5k = new SpinLock();
    private SpinLock lock10k = new SpinLock();
    private SpinLock lock15k = new SpinLock();
    private SpinLock lock20k = new SpinLock();

    public void clear() {
        YLKLog.i(TAG, "clear: ");
        clearPool(KEY_5k);
        clearPool(KEY_10k);
        clearPool(KEY_15k);
        clearPool(KEY_20k);
    }

    public VideoFrameNode getNode(int dataLen) {

        VideoFrameNode node;

        String key = getKey(dataLen);

        // Out-of-range lengths bypass locks and pools; needCreateByteArray tells the caller the
        // pool allocated no iData.
        if (KEY_NONE.equals(key)) {
            node = null;
            YLKLog.d(TAG, "getNode, key:%s, dataLen:%d, node<<<<<<<<%s",
                    key, dataLen, node);
            node = new VideoFrameNode();
            node.needCreateByteArray = true;
            return node;
        }

        getLock(key).lock();

        Queue<VideoFrameNode> pool = getPool(key);

        node = pool.poll();

        YLKLog.d(TAG, "getNode, key:%s, dataLen:%d, pool size:%d, node<<<<<<<<%s",
                key, dataLen, pool.size(), node);

        // Empty bucket: e.g. dataLen 7200 maps to 10k and gets a fresh byte[10000] registered with
        // this pool.
        if (node == null) {
            node = new VideoFrameNode();
            int keyLen = getKeyLen(key);
            node.needCreateByteArray = false;
            node.iData = new byte[keyLen];
            node.setReleaseCallback(FrameNodePool.this);
        }
        getLock(key).unlock();
        return node;
    }

    @Override
    public void onNodeRelease(VideoFrameNode node) {
        // The bucket comes from the node's current iLength, read before the fields are reset to 0.
        String key = getKey(node.iLength);

        getLock(key).lock();

        Queue<VideoFrameNode> pool = getPool(key);

        if (pool.size() < BUFFER_SIZE) {
            node.needCreateByteArray = false;
            node.iDts = 0;
            node.iPts = 0;
            node.iEncodeType = 0;
            node.iFrameType = 0;
            node.iLength = 0;
            pool.add(node);
            YLKLog.d(TAG, "onNodeRelease, key:%s, dataLen:%d, pool size:%d, node>>>>>>>%s",
                    key, node.iLength, pool.size(), node);
        } else {
            YLKLog.d(TAG, "onNodeRelease, pool is full");
        }

        getLock(key).unlock();
    }

    /**
     * Returns null for any key other than the four bucket keys, so callers must never pass
     * KEY_NONE.
     */
    private Queue<VideoFrameNode> getPool(String key) {
        Queue<VideoFrameNode> pool = null;
        switch (key) {
            case KEY_5k:
                pool = pool5k;
                break;
            case KEY_10k:
                pool = pool10k;
                break;
            case KEY_15k:
                pool = pool15k;
                break;
            case KEY_20k:
                pool = pool20k;
                break;
        }
        return pool;
    }

    /**
     * Byte size of each bucket's buffer, which is the upper bound of its length range.
     */
    private int getKeyLen(String key) {
        int keyLen = 0;
        switch (key) {
            case KEY_5k:
                keyLen = 5000;
                break;
            case KEY_10k:
                keyLen = 10000;
                break;
            case KEY_15k:
                keyLen = 15000;
                break;
            case KEY_20k:
                keyLen = 20000;
                break;

        }
        return keyLen;
    }

    /**
     * Each bucket has its own lock, so different sizes never contend; like getPool, it returns
     * null for KEY_NONE.
     */
    private SpinLock getLock(String key) {
        SpinLock lock = null;
        switch (key) {
            case KEY_5k:
                lock = lock5k;
                break;
            case KEY_10k:
                lock = lock10k;
                break;
            case KEY_15k:
                lock = lock15k;
                break;
            case KEY_20k:
                lock = lock20k;
                break;
        }
        return lock;
    }

    private void clearPool(String key) {
        long start = System.currentTimeMillis();
        getLock(key).lock();
        getPool(key).clear();
        getLock(key).unlock();
        YLKLog.i(TAG, "clearPool %s consume %d ms", key, (System.currentTimeMillis() - start));
    }

    /**
     * Ranges include their upper bound: 5000 maps to 5k, 5001 to 10k, 20000 to 20k, while 20001 or
     * -1 maps to none.
     */
    private String getKey(int dataLen) {
        String key;
        if (dataLen >= 0 && dataLen <= 5000) {
            key = KEY_5k;
        } else if (dataLen <= 10000 && dataLen > 5000) {
            key = KEY_10k;
        } else if (dataLen <= 15000 && dataLen > 10000) {
            key = KEY_15k;
        } else if (dataLen <= 20000 && dataLen > 15000) {
            key = KEY_20k;
        } else {
            key = KEY_NONE;
        }
        return key;
    }
}
