// Stand-in for the push SDK's ping to the push server: a request with no fields.
package com.yy.pushsvc.msg;

public class APPing extends PushMarshallable {
    @Override
    public int getType() {
        return 2;
    }

    @Override
    protected void pushFields() {
    }
}
