// Stand-in for the storage upload SDK's Transfer: an upload or download task and its states.
package com.yy.yycloud.bs2.transfer;

public interface Transfer {
    enum TransferState {
    }
}
