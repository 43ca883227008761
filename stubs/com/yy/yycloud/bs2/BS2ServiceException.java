// Stand-in for the storage upload SDK's BS2ServiceException: the server answered with an error.
package com.yy.yycloud.bs2;

public class BS2ServiceException extends Exception {
    public BS2ServiceException(String message) {
        super(message);
    }
}
