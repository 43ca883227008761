// Stand-in for the signalling SDK's LoginNgResEvent; the signalling stand-in connects nowhere, so none arrives.
package com.bratevik.outlet.login;

public class LoginNgResEvent {
}
