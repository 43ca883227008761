// Stand-in for the storage upload SDK's client: hands out uploaders that send nothing.
package com.yy.yycloud.bs2;

import android.content.Context;

import com.yy.yycloud.bs2.uploader.IUploader;

public final class Bs2Client {
    private static final Bs2Client INSTANCE = new Bs2Client();
    private boolean debug;

    private Bs2Client() {
    }

    public static Bs2Client getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public IUploader createUploader(Context context) {
        return new IUploader();
    }
}
