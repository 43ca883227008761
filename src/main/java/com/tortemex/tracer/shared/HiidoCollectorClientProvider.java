/*
 * Creates a HiidoCollectorClient for each tracer and set of outlet settings passed in, and
 * declares protocol version 3.
 */
package com.tortemex.tracer.shared;

public class HiidoCollectorClientProvider extends CollectorClientProvider {

    /**
     * Created eagerly when the class loads.
     */
    static private HiidoCollectorClientProvider INSTANCE = new HiidoCollectorClientProvider();

    @Override
    CollectorClient createClient(AbstractTracer abstractTracer, OutletResponses outletResponses) {
        return new HiidoCollectorClient(abstractTracer, outletResponses);
    }

    @Override
    protected int getProtocolVersion() {
        return 3;
    }
}
