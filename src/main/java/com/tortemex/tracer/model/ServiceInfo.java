/*
 * Holds a service name, set either through the builder or through the public constructor.
 */
package com.tortemex.tracer.model;

public final class ServiceInfo {
	public static class ServiceInfoBuilder {
        private String serviceName;

        public ServiceInfoBuilder setServiceName(String serviceName) {
            this.serviceName = serviceName;

            return this;
        }

        /**
         * An unset name is passed as null.
         */
        public ServiceInfo build() {
            return new ServiceInfo(
                serviceName
            );
        }
    }

    public static ServiceInfoBuilder builder() {
        return new ServiceInfoBuilder();
    }

    /**
     * The package-private constructor starts with an empty string rather than null.
     */
    ServiceInfo() {
        serviceName = "";
    }

    public ServiceInfo(
        String serviceName
    ) {
        this.serviceName = serviceName;
    }

    private String serviceName;
}
