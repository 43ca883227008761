// Stand-in for the push SDK's connection state machine: a state of the connection to the push server.
package com.yy.pushsvc.sm;

public interface IState {
}
