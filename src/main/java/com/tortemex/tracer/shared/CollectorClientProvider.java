package com.tortemex.tracer.shared;

/**
 * Makes the collector client that a tracer reports its spans through.
 */
abstract class CollectorClientProvider {

    abstract CollectorClient createClient(AbstractTracer abstractTracer, OutletResponses outletResponses);

    protected abstract int getProtocolVersion();
}
