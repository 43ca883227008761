/*
 * Decodes QoS report messages and forwards them to a QosReporter: onMessage passes type 1 to
 * dispatchReport, which unmarshalls the bytes into a FileListing and notifies the reporter's
 * watchers; other types are ignored.
 */
package com.elretec.qos;

import com.elretec.outlet.FileListings;

public class QosMessageHandler {
    private QosReporter reporter;

    public void onMessage(int type, byte[] msg) {
        // type 1 carries a QoS report
        switch (type) {
            case 1:
                dispatchReport(msg);
        }
    }

    public void dispatchReport(byte[] msg) {
        FileListings.FileListing report = new FileListings.FileListing();
        report.unmarshall(msg);
        reporter.notifyWatchers(report);
    }
}
