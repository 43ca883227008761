// Stand-in for the signalling SDK's LoginWanIpInfoEvent; the signalling stand-in connects nowhere, so none arrives.
package com.bratevik.outlet.login;

public class LoginWanIpInfoEvent {
}
