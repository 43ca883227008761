// Stand-in for the storage upload SDK's UploadResult: the result of a finished upload.
package com.yy.yycloud.bs2.transfer.model;

public class UploadResult {
}
