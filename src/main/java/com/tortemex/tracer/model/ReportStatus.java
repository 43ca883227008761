/*
 * Holds a report's outcome: sampled flags per item, error messages, and pending and dropped
 * counts. The no-arg constructor leaves the lists null and the counts 0.
 */
package com.tortemex.tracer.model;

import java.util.List;

public class ReportStatus {
    public List<SampledFlag> items;
    public List<String> errors;
    public long pendingCount;
    public long droppedCount;

    public ReportStatus(List<SampledFlag> items, List<String> errors, long pendingCount,
            long droppedCount) {
        this.items = items;
        this.errors = errors;
        this.pendingCount = pendingCount;
        this.droppedCount = droppedCount;
    }

    public ReportStatus() {
    }

    public List<String> getErrors() {
        return errors;
    }

    /**
     * Only a count above zero counts as pending, and the same rule applies to dropped.
     */
    public boolean hasPending() {
        return pendingCount > 0;
    }

    public boolean hasDropped() {
        return droppedCount > 0;
    }

    public int getItemCount() {
        // Returns 0 for null items, so callers need no null check.
        return items == null ? 0 : items.size();
    }

    public List<SampledFlag> getItems() {
        return items;
    }

    public long getPendingCount() {
        return pendingCount;
    }

    public long getDroppedCount() {
        return droppedCount;
    }
}
