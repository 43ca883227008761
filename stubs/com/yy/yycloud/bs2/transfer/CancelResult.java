// Stand-in for the storage upload SDK's CancelResult: the result of cancelling a transfer.
package com.yy.yycloud.bs2.transfer;

public class CancelResult {
}
