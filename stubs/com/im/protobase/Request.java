// Stand-in for the older IM SDK's request to its native core.
package com.im.protobase;

public abstract class Request {
}
