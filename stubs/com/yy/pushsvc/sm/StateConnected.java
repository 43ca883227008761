// Stand-in for the push SDK's connection state: connected to the push server.
package com.yy.pushsvc.sm;

public class StateConnected implements IState {
}
