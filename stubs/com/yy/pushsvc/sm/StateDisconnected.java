// Stand-in for the push SDK's connection state: not connected to the push server.
package com.yy.pushsvc.sm;

public class StateDisconnected implements IState {
}
