/*
 * Abstract collector transport: subclasses send a report request and return its status, and they
 * implement flush and shutdown.
 */
package com.tortemex.tracer.shared;

import com.tortemex.tracer.model.ReportRequest;
import com.tortemex.tracer.model.ReportStatus;

abstract class CollectorClient {

    abstract ReportStatus report(ReportRequest request);

    abstract void flush();

    abstract void shutdown();

}
