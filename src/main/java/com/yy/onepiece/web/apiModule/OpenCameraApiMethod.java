/*
 * Handles the web page's request to pick one image and upload it. invoke stores the JS callback
 * and size limit, then posts an AlbumOpenTask to the activity's UI thread. That task's picker
 * reports to pickListener, a PhotoPickCallback that shares this object and later reads
 * maxImageLength and webUiApiModule. The page's answer arrives through sendResult rather than
 * through invoke's return value.
 */
package com.yy.onepiece.web.apiModule;

import android.app.Activity;

import com.yy.common.javascript.apiModule.IApiModule;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.StringUtils;
import com.yy.onepiece.album.event.PhotoPickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class OpenCameraApiMethod implements IApiModule.IApiMethod {
    /**
     * Limit handed to the image compressor. It starts at 2000000, but each invoke overwrites it
     * with the param's value, which is 0 when the key is absent.
     */
    long maxImageLength;
    PhotoPickListener pickListener;
    final WebUiApiModule webUiApiModule;
    /**
     * Replaced on every invoke, so a result goes to the most recent caller's callback.
     */
    private IApiModule.IJSCallback callback;

    
    OpenCameraApiMethod(WebUiApiModule webUiApiModule) {
        this.webUiApiModule = webUiApiModule;
        this.maxImageLength = 2000000L;
        this.pickListener = new PhotoPickCallback(this);
    }

    @Override
    public String invoke(String param, IApiModule.IJSCallback jsCallback) {
        this.callback = jsCallback;
        try {
            JSONObject jsonObject = new JSONObject(param);
            // If param is not valid JSON, the previous limit is kept.
            this.maxImageLength = jsonObject.optLong("maxImageLength", 0L);
        } catch (Throwable e) {
            LogHelper.logError("UiModule", "openCameraOrAlbumForUrl parse json error", e, new Object[0]);
        }

        try {
            Activity activity = this.webUiApiModule.activityRef.get();
            if (activity == null) {
                LogHelper.logWarn(this, "stop invoke openCameraOrAlbumForUrl ,contextHolder is null.");
                // With no activity the page gets code -1 at once.
                this.sendResult(-1, null);
            } else {
                activity.runOnUiThread(new AlbumOpenTask(this, activity));
            }
        } catch (Throwable e) {
            LogHelper.logWarn(this, "stop invoke openCameraOrAlbumForUrl,invalid error=" + e);
            this.sendResult(-1, null);
        }

        // Always null; the outcome is delivered later through the stored callback.
        return null;
    }

    /**
     *
     * @param code 1 成功，2 取消，-1 失败，-2 压缩图片失败
     * @param data 上传后的图片地址，可为空
     */
    void sendResult(int code,String data) {
        // Builds, for example, {"code":1,"data":["<url>"],"message":""}. data is an empty array
        // when no url is given.
        JSONObject rechangeJson = new JSONObject();
        List list = new ArrayList();
        if (!StringUtils.isEmpty(data)) {
            list.add(data);
        }
        try {
            JSONArray jsonArray = new JSONArray(list);
            rechangeJson.put("code", code);
            rechangeJson.put("data", jsonArray);
            rechangeJson.put("message", "");
            // Any failure while building or sending is only logged, and the page then receives
            // nothing.
            callback.invokeCallback(rechangeJson.toString());
        } catch (Exception e) {
            LogHelper.logError(this,e);
        }
    }
}
