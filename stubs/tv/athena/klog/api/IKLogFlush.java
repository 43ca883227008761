// Stand-in for the logger's flush callback: told when buffered lines are written.
package tv.athena.klog.api;

public interface IKLogFlush {
    void callback(boolean finish);
}
