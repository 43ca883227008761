// Stand-in for the storage upload SDK's uploader: keeps the file, key and listener it is given; start refuses, as no storage service stands behind it.
package com.yy.yycloud.bs2.uploader;

import com.yy.yycloud.bs2.Bs2Constant;

import java.io.InputStream;

public class IUploader {
    private String contentType;
    private String bucket;
    private String key;
    private InputStream input;
    private ITokenProvider tokenProvider;
    private IUploaderEventListener listener;

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int init(String bucket, String key, InputStream input, ITokenProvider tokenProvider) {
        this.bucket = bucket;
        this.key = key;
        this.input = input;
        this.tokenProvider = tokenProvider;
        return Bs2Constant.ResultCode.SUCCESS;
    }

    public int addEventListener(IUploaderEventListener listener) {
        this.listener = listener;
        return Bs2Constant.ResultCode.SUCCESS;
    }

    public int start() {
        return Bs2Constant.ResultCode.UNAVAILABLE;
    }

    /** Gives the upload token for a bucket and key. */
    public interface ITokenProvider {
        String getToken(String bucket, String key, String extra);
    }

    public interface IUploaderEventListener {
        void onStart(IUploader uploader);

        void onComplete(IUploader uploader, String url);

        void onProcess(IUploader uploader, float progress, long total, long uploaded);

        void onError(IUploader uploader, int error);
    }
}
