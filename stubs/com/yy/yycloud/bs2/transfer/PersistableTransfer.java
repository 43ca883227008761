// Stand-in for the storage upload SDK's PersistableTransfer: a transfer that can be saved and resumed.
package com.yy.yycloud.bs2.transfer;

public abstract class PersistableTransfer {
}
