/*
 * Static helpers for pages hosted in a WebView, with no state shared between calls. Local images
 * and video frames are turned into Base64 thumbnails wrapped in JSON objects with "thumbnail" and
 * "localFileName" keys, either singly or as a JSON array string. Other helpers store Base64 data
 * or a downloaded URL as a timestamp-named file in the app image directory, and load an asset
 * script into a page. The rest assemble the user-agent string from device, app version,
 * environment, network and login state.
 */
package com.yy.onepiece.web.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.consts.EnvSettings;
import com.cynelix.core.consts.EnvUriSetting;
import com.zalsaza.utils.DownloadImgUtils;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.BitmapUtils;
import com.yy.common.util.FP;
import com.yy.common.util.CommonFileUtils;
import com.yy.common.util.MediaUtils;
import com.yy.common.util.NetworkUtils;
import com.yy.common.util.NumberParser;
import com.yy.common.util.VersionInfoUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebUtils {


    /**
     * @return JSON object with "localFileName" and the Base64 "thumbnail", or null on failure
     */
    public static JSONObject videoThumbnailToBase64(String videoPath) {
        if (FP.isEmpty(videoPath)) {
            LogHelper.logDebug("handleVideoThumbnailToBase64", "[ReturnBase64ImgToWeb].videoPath is null");
            return null;
        }
        Bitmap videoThumbnail = null;
        JSONObject jsonObject = null;
        ByteArrayOutputStream baos = null;

        try {
            // MICRO_KIND asks for a small thumbnail; a null result, for a file with no decodable
            // frame, skips the block and the method returns null.
            videoThumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MICRO_KIND);

            if (videoThumbnail != null) {
                jsonObject = new JSONObject();

                baos = new ByteArrayOutputStream();
                videoThumbnail.compress(Bitmap.CompressFormat.PNG, 100, baos);
                // PNG ignores the quality argument, and flag 2 is Base64.NO_WRAP, so the string
                // carries no line breaks and can be passed to page script as one value.
                String base64Img = Base64.encodeToString(baos.toByteArray(), 2);

                jsonObject.put("localFileName", videoPath);
                jsonObject.put("thumbnail", base64Img);

                baos.flush();
                baos.close();
                videoThumbnail.recycle();

                return jsonObject;
            }
        } catch (Throwable t) {
            LogHelper.logInfo("handleVideoThumbnailRetToWeb", "[handleVideoThumbnailRetToWeb].t=" + t + ",videoPath" + videoPath);
            if (videoThumbnail != null) {
                videoThumbnail.recycle();
            }
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e) {
                    LogHelper.logInfo("handleVideoThumbnailRetToWeb", "[handleVideoThumbnailRetToWeb].e=" + e);
                }
            }
        }

        return null;
    }

    public static String saveBase64ImageToLocal(String base64ImgData, Activity activity) {

        // Everything up to the first comma is dropped, so a data URL such as
        // data:image/png;base64,AAAA decodes only AAAA. With no comma, indexOf gives -1, the start
        // becomes 0 and the whole string is decoded. Malformed Base64 or a null argument throws
        // out of this method.
        byte[] decode = Base64.decode(base64ImgData.substring(base64ImgData.indexOf(",") + 1, base64ImgData.length()), Base64.DEFAULT);
        if (decode.length == 0) {
            return "";
        } else {
            // The file always gets a .jpeg name built from the current millisecond, whatever
            // format the bytes are.
            String imgName = System.currentTimeMillis() + ".jpeg";
            String path = BasicConfig.getInstance().getImageDir().getAbsolutePath() + "/" + imgName;
            boolean bln = CommonFileUtils.writeBytes(path, decode);
            // The media scan runs only when the write succeeded and an activity was given; the
            // activity is not otherwise used.
            if (activity != null && bln) {
                try {
                    MediaUtils.scanFile(path);
                } catch (Exception e) {
                    LogHelper.logError("WebUtils", "saveBase64ImgToLocal error!", e);
                }
            }
            // Callers get an empty string both for empty decoded data and for a failed write.
            return bln ? path : "";
        }
    }

    public static Pair<Boolean, String> downloadImageToLocal(String urlForDownload) {
        if (TextUtils.isEmpty(urlForDownload)) {
            return new Pair<>(false, "");
        }
        String save2DirPath = BasicConfig.getInstance().getImageDir().getAbsolutePath();
        String save2FileName = System.currentTimeMillis() + ".jpeg";
        File dirFile = new File(save2DirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File file = new File(save2DirPath + "/" + save2FileName);
        // The pair holds the download result and the target path; the path is returned even when
        // the download fails, so callers must check the flag first.
        boolean downloadImgByUrl = DownloadImgUtils.downloadImgByUrl(urlForDownload, file);
        return new Pair<>(downloadImgByUrl, file.getAbsolutePath());
    }

    /**
     * @return JSON object with the Base64 "thumbnail" and "localFileName", or null on failure
     */
    public static JSONObject imageThumbnailToBase64(String imgPath) {
        if (FP.isEmpty(imgPath)) {
            LogHelper.logDebug("handleImgThumbnailToBase64", "[ReturnBase64ImgToWeb].imgPath is null");
            return null;
        }

        Bitmap bitmap = null;
        JSONObject jsonObject = null;
        ByteArrayOutputStream baos = null;

        try {

            final int EXPECT_WIDTH = 96;

            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode returns no bitmap but fills outWidth and outHeight, so the real
            // decode below can be subsampled without loading the full image.
            options.inJustDecodeBounds = true;

            bitmap = BitmapFactory.decodeFile(imgPath, options);
            options.inJustDecodeBounds = false;

            LogHelper.logVerbose("handleImgThumbnailToBase64", "[ReturnBase64ImgToWeb].Img origin  w=" + options.outWidth + ",h=" + options.outHeight);

            // The sample size is the smaller of width/96 and height/96, floored at 1. For
            // 4000x3000 that is min(41, 31) = 31, which the decoder rounds down to a power of two,
            // 16, giving about 250x188. For 200x90 the height ratio is 0, so 1 is used.
            options.inSampleSize = options.outWidth / EXPECT_WIDTH;
            if (options.inSampleSize >= (options.outHeight / EXPECT_WIDTH)) {
                options.inSampleSize = options.outHeight / EXPECT_WIDTH;
            }
            options.inSampleSize = options.inSampleSize > 0 ? options.inSampleSize : 1;

            baos = new ByteArrayOutputStream();
            bitmap = BitmapFactory.decodeFile(imgPath, options);

            // The suffix test is case-sensitive, so photo.JPG is encoded as PNG; anything other
            // than a jpg or jpeg ending becomes lossless PNG.
            if (imgPath.endsWith("jpg") || imgPath.endsWith("jpeg")) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            } else {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            }
            String base64Img = Base64.encodeToString(baos.toByteArray(), 2);
            LogHelper.logVerbose("handleImgThumbnailToBase64", "[ReturnBase64ImgToWeb].Img now w=" + options.outWidth + ",h=" + options.outHeight + ",inSampleSize=" + options.inSampleSize + ",base64Img.size=" + base64Img.length() + ",base64Img=" + base64Img.substring(0, 50));
            jsonObject = new JSONObject();
            jsonObject.put("thumbnail", base64Img);
            jsonObject.put("localFileName", imgPath);

            baos.close();
            bitmap.recycle();

            return jsonObject;

        } catch (Throwable t) {
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e) {
                    LogHelper.logInfo("handleThumbnailRetToWeb", "[handleThumbnailRetToWeb].IOException=" + e.getMessage());
                }
            }

            if (bitmap != null) {
                bitmap.recycle();
            }

            LogHelper.logInfo("handleThumbnailRetToWeb", "[handleThumbnailRetToWeb].e=" + t + ",imgs=" + imgPath);
        }

        return jsonObject;
    }

    public static void loadJavascript(WebView webView, String jsFileName) {
        // If the asset cannot be read, script is null and the loaded URL becomes the literal text
        // javascript:null.
        String script = readAssetFile(webView.getContext(), jsFileName);
        String callback = "javascript:" + script;
        webView.loadUrl(callback);
    }


    /**
     * Reads an asset as text with the platform default charset and returns null on any failure.
     */
    public static String readAssetFile(Context cx, String assetfile) {
        InputStream is = null;
        try {
            is = cx.getAssets().open(assetfile);
            StringBuilder sb;
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // skip lines that are only a "//" comment
                if (!line.matches("^\\s*\\/\\/.*")) {
                    // Lines are joined without their line breaks, so a kept whole-line // comment
                    // would swallow every line after it once the script runs as one line. A //
                    // that follows code on the same line is still kept, and block comments pass
                    // through.
                    sb.append(line);
                }

            }
            reader.close();
            is.close();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the stream again on every path, which also covers an
            // exception thrown before the explicit close.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    LogHelper.logInfo("WebUtils", "assetFile2Str:" + e.getMessage());
                }
            }
        }
        return null;
    }

    /**
     * @return JSON array string of objects with "localFileName" and "thumbnail", or "" if none could be built
     */
    public static String imagesToBase64JsonStr(ArrayList<String> imgs, int reqw, int reqh) {
        // Images that fail to encode are skipped, so the array can be shorter than imgs and its
        // entries are not aligned to it by index. A null or empty list, or all failures, yield an
        // empty string.
        if (imgs != null && imgs.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < imgs.size(); ++i) {
                JSONObject jsonObject = imageToBase64(imgs.get(i), reqw, reqh);
                if (jsonObject != null) {
                    jsonArray.put(jsonObject);
                }
            }

            if (jsonArray.length() > 0) {
                LogHelper.logVerbose("handleImageToBase64JsonStr", "[handleImageToBase64JsonStr].imgSizes=" + jsonArray.length());
                return jsonArray.toString();
            }
        }

        return "";
    }

    /**
     * @return JSON object with the Base64 "thumbnail" and "localFileName", or null on failure
     */
    public static JSONObject imageToBase64(String imgPath, int reqw, int reqh) {
        if (FP.isEmpty(imgPath)) {
            LogHelper.logDebug("handleImageToBase64", "[handleImageToBase64].imgPath is null");
            return null;
        }

        Bitmap bitmap = null;
        JSONObject jsonObject = null;
        ByteArrayOutputStream baos = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            bitmap = BitmapFactory.decodeFile(imgPath, options);
            options.inJustDecodeBounds = false;

            // reqw and reqh are used only here, passed to BitmapUtils.calculateInSampleSize
            // together with the bounds read above.
            options.inSampleSize = BitmapUtils.calculateInSampleSize(options, reqw, reqh);

            LogHelper.logVerbose("handleImageToBase64", "[handleImageToBase64].Img origin  w=" + options.outWidth + ",h=" + options.outHeight + ",reqw=" + reqw + ",reqh=" + reqh + ",simple=" + options.inSampleSize);

            baos = new ByteArrayOutputStream();
            bitmap = BitmapFactory.decodeFile(imgPath, options);
            final String postfix = "jpg";
            // The extension is whatever follows the last dot. With no dot the index becomes 0 and
            // the whole path counts as the extension, while a trailing dot gives null; both fall
            // to PNG.
            int dot = imgPath.lastIndexOf(".") + 1;
            String postfix_cur;
            if (dot < imgPath.length()) {
                postfix_cur = imgPath.substring(dot, imgPath.length());
            } else {
                postfix_cur = null;
            }
            // && binds tighter than ||, so PNG is chosen unless the extension equals jpg or jpeg
            // ignoring case: IMG.JPG becomes JPEG, while a.png or a.webp becomes PNG.
            if (FP.isEmpty(postfix_cur) || (!postfix_cur.equalsIgnoreCase(postfix)) && (!postfix_cur.equalsIgnoreCase("jpeg"))) {
                // Quality 80 affects only the JPEG branch; PNG output ignores it.
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            }

            String base64Img = Base64.encodeToString(baos.toByteArray(), 2);
            LogHelper.logVerbose("handleImageToBase64", "[handleImageToBase64].Img now w=" + options.outWidth + ",h=" + options.outHeight + ",inSampleSize=" + options.inSampleSize + ",base64Img.size=" + base64Img.length() + ",base64Img=" + base64Img.substring(0, 50));

            jsonObject = new JSONObject();
            jsonObject.put("thumbnail", base64Img);
            jsonObject.put("localFileName", imgPath);

            baos.close();
            bitmap.recycle();

            return jsonObject;
        } catch (Throwable t) {
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e) {
                    LogHelper.logInfo("handleImageToBase64", "[handleImageToBase64].IOException=" + e.getMessage());
                }
            }

            if (bitmap != null) {
                bitmap.recycle();
            }

            LogHelper.logInfo("handleImageToBase64", "[handleImageToBase64].e=" + t + ",imgs=" + imgPath);
            return jsonObject;
        }
    }

    public static void setExtraUserAgentFromUrl(String target, WebView webView) {
        if (NumberParser.isBlank(target) || webView == null) {
            return;
        }
        Uri targetUri = Uri.parse(target);
        if (targetUri == null) {
            return;
        }
        try {
            // getQueryParameter throws on non-hierarchical URIs such as mailto: links, and the
            // catch turns that into a log line. The value is appended with no separator, so an
            // agent ending in Mobile plus Foo/1 becomes MobileFoo/1.
            String ua = targetUri.getQueryParameter("selfDefUA");
            if (!TextUtils.isEmpty(ua)) {
                // This appends to the current agent string, so it must run after setUserAgent,
                // which replaces the whole string and would drop the extra text.
                String uaString = webView.getSettings().getUserAgentString();
                uaString += ua;
                webView.getSettings().setUserAgentString(uaString);
            }
        } catch (Throwable e) {
            LogHelper.logError("WebUtils", "setExtraUAFromUrl: ", e);
        }
    }

    /**
     * 获取当前环境名称
     */
    public static String getEnvName() {
        // Any other environment value, including null, reports Online.
        String currentEnv = "Online";
        EnvUriSetting env = EnvSettings.getEnvUri();
        if (env == EnvUriSetting.Preview) {
            currentEnv = "Preview";
        } else if (env == EnvUriSetting.Test) {
            currentEnv = "Test";
        }
        return currentEnv;
    }

    public static void setUserAgent(@NonNull WebView webView) {
        String userAgent = "Platform/Android" +
                Build.VERSION.RELEASE
                + " " +
                "APP/yym"
                + "and7.24.0"
                + " " +
                "Model/" +
                Build.MODEL
                + " " +
                "Browser/Default"
                + " ";
        // The platform prefix above is replaced; only the default agent and the extras below are sent.
        userAgent = WebSettings.getDefaultUserAgent(webView.getContext());

        // Example result: <default agent> Yijian/<version name> Environment/Test NetType/<type>
        // UserMode/Guest.
        userAgent = userAgent
                + " " + "Yijian/"
                + VersionInfoUtil.getVersionName(webView.getContext())
                + " "
                + "Environment/"
                + getEnvName();

        userAgent += " NetType/" + NetworkUtils.getNetworkType(webView.getContext());
        // Network type and login state are read once here, so the agent keeps the values from this
        // call until it is set again.
        userAgent += " UserMode/" + (AuthCoreImpl.getInstance().isLogined() ? "Registered" : "Guest");
        webView.getSettings().setUserAgentString(userAgent);
    }

}
