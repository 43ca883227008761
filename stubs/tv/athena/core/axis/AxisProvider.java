// Stand-in for the service registry's provider: builds the service that the registry hands out for one interface.
package tv.athena.core.axis;

public interface AxisProvider<T> {
    T buildAxisPoint(Class<T> clazz);
}
