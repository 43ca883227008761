// Stand-in for the signalling SDK's TuoRenEvent; the signalling stand-in connects nowhere, so none arrives.
package com.bratevik.outlet.session;

public class TuoRenEvent {
}
