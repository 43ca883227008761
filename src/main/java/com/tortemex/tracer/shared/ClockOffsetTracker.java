/*
 * Estimates the offset between local and remote clocks from four-timestamp round trips. addSample
 * computes each sample's offset and network delay and keeps the eight newest. recalculate then
 * takes the offset of the lowest-delay sample and adopts it if it lies within three standard
 * deviations of the current offset, or if enough samples have arrived since the last adoption. The
 * samples, offset and counter are read and written under lock, and the no-op subclass always
 * reports a zero offset.
 */
package com.tortemex.tracer.shared;

import java.util.Iterator;
import java.util.LinkedList;

class ClockOffsetTracker {
    private final Object lock = new Object();
    private LinkedList<Sample> samples = new LinkedList<Sample>();
    private long offset = 0;

    /**
     * Starts above the threshold of 7, so the first changed best offset is adopted
     * unconditionally.
     */
    private int updatesSinceRecalc = 8;

    ClockOffsetTracker() {
        // With no samples the best offset is 0, which equals offset, so this returns before
        // dividing by the empty list's size.
        recalculate();
    }

    void addSample(long clientSendMicros, long serverReceiveMicros,
                   long serverSendMicros, long clientReceiveMicros) {
        long sampleOffset;
        long sampleNetDelay;
        if (clientSendMicros > 0 && serverReceiveMicros > 0 &&
                serverSendMicros > 0 && clientReceiveMicros > 0) {
            // For example, send 100, receive 150, reply 160 and back 120 give offset (50 + 40) / 2
            // = 45 and delay 20 - 10 = 10.
            sampleOffset = (serverReceiveMicros - clientSendMicros +
                    (serverSendMicros - clientReceiveMicros)) / 2;
            sampleNetDelay =  clientReceiveMicros - clientSendMicros -
                    (serverSendMicros - serverReceiveMicros);
        } else {
            // ignore bad samples
            sampleOffset = 0;
            // A maximal delay never wins the strict comparison in recalculate, though its zero
            // offset still counts toward the spread.
            sampleNetDelay = Long.MAX_VALUE;
        }

        synchronized (lock) {
            if (samples.size() == 8) {
                // newest samples are pushed to the front, so the oldest is last
                samples.removeLast();
            }
            samples.push(new Sample(sampleNetDelay, sampleOffset));
            updatesSinceRecalc++;
            recalculate();
        }
    }

    private void recalculate() {
        long bestOffset = 0;
        long bestDelay = Long.MAX_VALUE;
        long sum = 0;

        for (Sample sample: samples) {
            if (sample.delay < bestDelay) {
                bestDelay = sample.delay;
                bestOffset = sample.offset;
            }
        }

        if (bestOffset == offset) return;

        for (Sample sample : samples) {
            sum += Math.pow(bestOffset - sample.offset, 2);
        }
        long sd = (long)Math.sqrt(sum / samples.size());

        // When the spread is zero the distance test always fails, so adoption waits for more than
        // 7 updates.
        if (updatesSinceRecalc > 7 ||
                Math.abs(offset - bestOffset) < sd * 3) {
            offset = bestOffset;
            updatesSinceRecalc = 0;
        }
    }

    long getOffset() {
        synchronized (lock) {
            return offset;
        }
    }

    boolean hasEnoughSamples() {
        synchronized (lock) {
            return samples.size() > 3;
        }
    }

    int getSampleCount() {
        synchronized (lock) {
            return samples.size();
        }
    }

    private class Sample {
        long delay;
        long offset;

        Sample(long netDelay, long offset) {
            this.delay = netDelay;
            this.offset = offset;
        }
    }

    static class NoOpClockOffsetTracker extends ClockOffsetTracker {
        @Override long getOffset() {
            return 0;
        }

        @Override void addSample(
                long clientSendMicros, long serverReceiveMicros,
                long serverSendMicros, long clientReceiveMicros) {}

        @Override boolean hasEnoughSamples() {
            return true;
        }

        @Override int getSampleCount() {
            return 0;
        }
    }
}
