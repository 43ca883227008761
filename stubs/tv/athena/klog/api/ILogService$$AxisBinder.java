// Stand-in for the logger's entry in the service registry: builds the logger service.
package tv.athena.klog.api;

import tv.athena.core.axis.AxisProvider;

public class ILogService$$AxisBinder implements AxisProvider<ILogService> {
    @Override
    public ILogService buildAxisPoint(Class<ILogService> clazz) {
        return new LogService();
    }
}
