package com.yy.common.http.body;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestBodies {
    public static RequestBody textBody(String text) {
        return RequestBody.create(MediaType.parse("text/plain"), text);
    }

    /**
     * 创建一个文件的RequestBody
     *
     * @param file     文件
     * @param mimeType 类型，不要带引号
     */
    public static RequestBody fileBody(File file, String mimeType) {
        return RequestBody.create(MediaType.parse(mimeType), file);
    }

    /**
     * 创建一个文件的form-data的part，文件名取自文件路径
     *
     * @param formKey  表单字段
     * @param filePath 文件全路径
     * @param mimeType 文件类型
     */
    public static MultipartBody.Part filePart(String formKey, String filePath, String mimeType) {
        return filePart(formKey, filePath, new File(filePath).getName(), mimeType);
    }

    /**
     * 同上，这里重新指定filename
     *
     * @param formKey  表单字段
     * @param filePath 文件全路径
     * @param fileName 上传文件名(可自定义)
     * @param mimeType 文件类型
     */
    public static MultipartBody.Part filePart(String formKey, String filePath,
                               String fileName, String mimeType) {
        // create RequestBody instance from file
        File file = new File(filePath);
        RequestBody requestFile = fileBody(file, mimeType);
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part part = MultipartBody.Part.createFormData(formKey, fileName, requestFile);
        return part;
    }

    public static RequestBody jsonBody(String json) {
        return RequestBody.create(MediaType.parse("application/json"), json);
    }
}
