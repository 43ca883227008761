/*
 * Supplies the default IEntCore: each createInstance call builds a new EntCore bound to the given
 * ServiceApp.
 */
package com.cynelix.core.yyp.ent;

import com.cynelix.core.yyp.base.IEntCore;
import com.cynelix.core.yyp.base.IEntCoreFactory;
import com.cynelix.core.yyp.base.ServiceApp;

public class DefaultEntCoreFactory implements IEntCoreFactory {
    @Override
    public IEntCore createInstance(ServiceApp serviceApp) {
        return new EntCore(serviceApp);
    }
}
