/*
 * Implements the openCameraOrAlbum call from the web page. It saves the page's callback and posts
 * an OpenPickerRunnable to the activity's UI thread. Results are reported later through
 * returnResult, which both this class and PickResultCallback call. cameraCallback holds only the
 * latest callback, so a new request replaces the one that was pending.
 */
package com.yy.onepiece.web.apiModule;

import android.app.Activity;

import com.yy.common.mLog.Logger;
import com.yy.common.util.StringUtils;
import com.yy.common.web.js.api.JsApiMethod;
import com.yy.common.web.js.api.JsCallback;
import com.yy.onepiece.album.listener.OnPhotoPickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class PictureTakerHandler implements JsApiMethod {

    final UiModule uiModule;

    OnPhotoPickListener pickListener;

    private JsCallback cameraCallback;

    PictureTakerHandler(UiModule uiModule) {
        this.uiModule = uiModule;

        pickListener = new PickResultCallback(this);
    }

    /***
     * 打开本地及相机
     */

    @Override
    public String openCameraOrAlbum(String s, JsCallback cb) {
        Logger.verbose(this, "kestrel openCameraOrAlbumForUrl");
        // Stored first so that even the failure paths below can report back to the page.
        cameraCallback = cb;
        try {
            Activity act = uiModule.activityRef.get();
            if(act == null) {
                Logger.info(this, "stop invoke openCameraOrAlbumForUrl ,contextHolder is null.");
                returnResult(-1, null);
            } else {
                act.runOnUiThread(new OpenPickerRunnable(this, act));
            }
        } catch (Throwable e) {
            Logger.info(this, "stop invoke openCameraOrAlbumForUrl,invalid error=" + e);
            returnResult(-1, null);
        }
        // Returns null because the real answer arrives asynchronously through cameraCallback.
        return null;
    }

    /**
     * Builds {"code":resultCode,"data":[...],"message":""}, where data holds photoUrl only if it
     * is non-empty. For example, returnResult(2, null) sends {"code":2,"data":[],"message":""}.
     * Codes used are 1 for success, 2 for cancel and -1 for failure. Any exception, including a
     * null callback, is logged and not rethrown.
     */
    void returnResult(int resultCode, String photoUrl) {
        JSONObject json = new JSONObject();
        List<String> urls = new ArrayList<>();
        if (!StringUtils.isEmpty(photoUrl)) {
            urls.add(photoUrl);
        }
        try {
                JSONArray array = new JSONArray(urls);
            json.put("code", resultCode);
            json.put("data", array);

            json.put("message", "");

            cameraCallback.onResult(json.toString());
            Logger.debug(this, "return data:" + json.toString());
        } catch (Exception e) {
            Logger.logThrowable(this, e);
        }
    }
}
