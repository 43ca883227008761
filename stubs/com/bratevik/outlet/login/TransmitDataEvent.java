// Stand-in for the signalling SDK's TransmitDataEvent; the signalling stand-in connects nowhere, so none arrives.
package com.bratevik.outlet.login;

public class TransmitDataEvent {
}
