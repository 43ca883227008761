// Stand-in for the event bus's message type: what the bus carries.
package tv.athena.core.sly;

public interface SlyMessage {
}
