// Stand-in for the storage upload SDK's BS2ClientException: a request or its answer failed on the client.
package com.yy.yycloud.bs2;

public class BS2ClientException extends Exception {
    public BS2ClientException(String message) {
        super(message);
    }
}
