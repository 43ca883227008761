/*
 * Sets the Wechat platform info in ShareSDK so later shares point at a mini program path, and
 * fetches a scene QR poster as a Bitmap. The three configure methods build the same settings map
 * and differ only in the mini program userName. Each call sets the platform info again, so the
 * latest call's path and userName are the ones in effect for the next share. fetchSceneQrCode
 * requests poster data on the io scheduler and turns the response's "data" field into a Bitmap
 * through PosterParser.
 */
package com.yy.onepiece.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.sharesdk.framework.ShareSDK;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.config.model.MobBaseConfig;
import com.cynelix.core.consts.ApiUrls;
import com.yy.android.ShareSDKModel;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.NormalGetApi;
import com.yy.onepiece.utils.poster.PosterParser;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class WechatMiniProgramUtils {
    public static void configureMiniProgram(String path) {
        // A null userName makes the next method fall back to the configured original id.
        configureMiniProgramWithUser(path, null);
    }

    public static void configureMiniProgramWithUser(String path, String userName) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Id", "1");
        hashMap.put("SortId", "1");
        hashMap.put("AppId", "YOUR_WECHAT_APP_ID");
        hashMap.put("AppSecret", "YOUR_WECHAT_APP_SECRET");
        hashMap.put("BypassApproval", "false");
        // Both null and empty names fall back to the value from MobBaseConfig.
        if (TextUtils.isEmpty(userName)) {
            userName = MobBaseConfig.getInstance().getMiniprogramOriginalId();
        }
        hashMap.put("userName", userName);
        hashMap.put("path", path);
        hashMap.put("Enable", "true");
        hashMap.put("MiniprogramType", ShareSDKModel.shareType);
        // This writes into ShareSDK's shared platform settings, so it must run before the share it
        // is meant for.
        ShareSDK.setPlatformDevInfo("Wechat", hashMap);
    }

    /**
     * Identical to configureMiniProgramWithUser except that userName is a fixed value instead of a
     * caller's or config value.
     */
    public static void configureMiniProgramGhA(String path) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Id", "1");
        hashMap.put("SortId", "1");
        hashMap.put("AppId", "YOUR_WECHAT_APP_ID");
        hashMap.put("AppSecret", "YOUR_WECHAT_APP_SECRET");
        hashMap.put("BypassApproval", "false");
        hashMap.put("userName", "YOUR_MINIPROGRAM_ORIGINAL_ID_A");
        hashMap.put("path", path);
        hashMap.put("Enable", "true");
        hashMap.put("MiniprogramType", ShareSDKModel.shareType);
        ShareSDK.setPlatformDevInfo("Wechat", hashMap);
    }

    /**
     * Same as configureMiniProgramGhA with a different fixed userName.
     */
    public static void configureMiniProgramGhB(String path) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Id", "1");
        hashMap.put("SortId", "1");
        hashMap.put("AppId", "YOUR_WECHAT_APP_ID");
        hashMap.put("AppSecret", "YOUR_WECHAT_APP_SECRET");
        hashMap.put("BypassApproval", "false");
        hashMap.put("userName", "YOUR_MINIPROGRAM_ORIGINAL_ID_B");
        hashMap.put("path", path);
        hashMap.put("Enable", "true");
        hashMap.put("MiniprogramType", ShareSDKModel.shareType);
        ShareSDK.setPlatformDevInfo("Wechat", hashMap);
    }

    public static io.reactivex.Observable<Bitmap> fetchSceneQrCode(final String sceneId, final String skuSeq, final String productSeq) {
        HashMap hashMap = new HashMap<>();
        hashMap.put("token", AuthCoreImpl.getInternationalCookie());
        hashMap.put("sceneID", sceneId);
        // The 10 second timeout covers the HTTP call and emits an error if no response arrives.
        // There is no observeOn, so subscribers that touch views must switch to the main thread
        // themselves.
        return HttpManager.getInstance().createService(NormalGetApi.class).get(ApiUrls.photoRulesUrl, hashMap).timeout(10, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).flatMap(new Function<ResponseBody, ObservableSource>() {
            @Override
            public ObservableSource apply(ResponseBody responseBody) throws Exception {
                return WechatMiniProgramUtils.parseQrCodeResponse(skuSeq, productSeq, responseBody);
            }
        });
    }

    private static ObservableSource parseQrCodeResponse(String skuSeq, String productSeq, ResponseBody responseBody) throws Exception {
        // string() reads the whole body. Malformed JSON throws here and reaches subscribers as
        // onError through flatMap. optString returns "" when "data" is missing, so the parser
        // still runs.
        JSONObject jsonObject = new JSONObject(responseBody.string());
        PosterParser posterParser = new PosterParser();
        posterParser.setSkuSeq(skuSeq);
        posterParser.setProductSeq(productSeq);
        return posterParser.renderPoster(jsonObject.optString("data")).toObservable();
    }
}
