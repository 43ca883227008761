/*
 * Accepts QosImRecord entries for submission, either one at a time or as a list.
 */
package com.im.statistic;

import java.util.ArrayList;

public interface QosImManager {
    public void submitIm(QosImRecord record);

    public void submitIm(ArrayList<QosImRecord> recordlist);
}
