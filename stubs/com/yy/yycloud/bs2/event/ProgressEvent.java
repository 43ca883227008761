// Stand-in for the storage upload SDK's ProgressEvent: a progress update of a transfer.
package com.yy.yycloud.bs2.event;

public class ProgressEvent {
}
