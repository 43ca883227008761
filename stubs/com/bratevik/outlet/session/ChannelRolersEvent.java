// Stand-in for the signalling SDK's ChannelRolersEvent; the signalling stand-in connects nowhere, so none arrives.
package com.bratevik.outlet.session;

public class ChannelRolersEvent {
}
