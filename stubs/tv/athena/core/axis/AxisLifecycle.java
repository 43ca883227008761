// Stand-in for the service registry's lifecycle: a service built by the registry is started through it.
package tv.athena.core.axis;

public interface AxisLifecycle {
    void init();

    void unInit();
}
