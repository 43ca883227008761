/*
 * Declares how an IEntCore is built for a given ServiceApp.
 */
package com.cynelix.core.yyp.base;

public interface IEntCoreFactory {
    IEntCore createInstance(ServiceApp serviceApp);
}
