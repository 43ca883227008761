/*
 * Decides whether hardware H.264 and H.265 encoders and decoders are used, and pushes that choice
 * into an IMediaVideo as numeric config keys. initialize stores the context and starts a
 * ConfigLoader thread. That thread reads crash timestamps from SharedPreferences and loads a
 * per-model JSON block/allow list, downloading it at most once per local day and otherwise reading
 * a cached file. It then applies root and SDK-level overrides and ends by calling applyConfigs.
 * The Support results live in static fields shared by every caller. setMediaVideo must have run
 * before applyConfigs, or nothing is pushed and configPending stays true.
 */
package com.norletix.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.duowan.mobile.mediaproxy.YVideoViewLayout;
import com.duowan.mobile.utils.Trace;
import com.yy.IMediaVideo;
import com.yy.videoplayer.decoder.H264DecRender;
import com.yy.videoplayer.decoder.H265DecRender;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class HwCodecConfig {

    /**
     * Every Support field starts as UNCERTAIN until the loader overwrites it. applyConfigs treats
     * UNCERTAIN as allowing hardware for the H.264 paths.
     */
    private static Support h264DecoderSupport = Support.UNCERTAIN;
    /**
     * Set by loadPreviousCrash from persisted timestamps. It is exposed through a getter but not
     * consulted by applyConfigs.
     */
    private static boolean h264DecoderCrashed;

    private static Support h264EncoderSupport = Support.UNCERTAIN;
    private static boolean h264EncoderCrashed;

    private static Support h265DecoderSupport = Support.UNCERTAIN;
    private static boolean h265DecoderCrashed;

    private static Support h265EncoderSupport = Support.UNCERTAIN;

    /**
     * The loader only ever sets this field to UNSUPPORTED or UNCERTAIN, and it is only written to
     * the log.
     */
    private static Support surfaceTextureMatrixSupport = Support.UNCERTAIN;

    private static IMediaVideo mediaVideo;

    private static boolean rooted;

    private static Context context;

    private static String filesDirPath;

    /**
     * Both fields are instance fields, so they are reachable only from a ConfigLoader created by
     * an instance through initialize.
     */
    String configUrl = "http://codec-config.example/dynamic-shunt-data/type2/109/Hw264Config";
    String configFileName = "HwCodecConfig";

    /**
     * Starts true and is cleared only after a successful push in applyConfigs. Any later call then
     * returns at once, so the configs are applied a single time.
     */
    public static AtomicBoolean configPending = new AtomicBoolean(true);

    public static boolean isH264DecoderCrashed() {
        return h264DecoderCrashed;
    }

    public static Support getH264DecoderSupport() {
        return h264DecoderSupport;
    }

    public static Support getH264EncoderSupport() {
        return h264EncoderSupport;
    }

    public static boolean isH264EncoderCrashed() {
        return h264EncoderCrashed;
    }

    public static Support getH265DecoderSupport() {
        return h265DecoderSupport;
    }

    public static Support getH265EncoderSupport() {
        return h265EncoderSupport;
    }

    public static void setMediaVideo(IMediaVideo mMediaVideo) {
        mediaVideo = mMediaVideo;
    }

    public static boolean isRooted() {
        return rooted;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Builds the map from the current Support values and pushes it to mediaVideo. Returns early
     * without clearing configPending when mediaVideo is unset, so a later call can still apply.
     */
    public static void applyConfigs() {
        if (!configPending.get())
            return;
        if (mediaVideo == null) {
            Trace.error("HwCodecConfig", "mediaVideo is null");
            return;
        }
        Map<Integer, Integer> map = new HashMap<Integer, Integer>();

        boolean hwConfigH264Decoder = true;
        boolean hwConfigH264Encoder = true;
        boolean hwConfigH265Encoder = true;

        // Hardware decoding needs the Support value not to be UNSUPPORTED and also
        // H264DecRender.isAvailable(). For example, UNCERTAIN with the renderer available gives
        // 302 = 1.
        if (getH264DecoderSupport() != Support.UNSUPPORTED && H264DecRender.isAvailable()) {
            map.put(302, 1);
            Trace.info("HwCodecConfig", "set h264 hardware decoder");
        } else {
            map.put(302, 0);
            hwConfigH264Decoder = false;
            Trace.info("HwCodecConfig", "set h264 software decoder");
        }

        // The encoder check only rejects UNSUPPORTED, so both SUPPORTED and UNCERTAIN select
        // hardware, writing 308 = 1.
        if (getH264EncoderSupport() == Support.UNSUPPORTED) {
            map.put(308, 0);
            hwConfigH264Encoder = false;
            Trace.info("HwCodecConfig", "set h264 software encoder");
        } else {
            map.put(308, 1);
            hwConfigH264Encoder = true;
            Trace.info("HwCodecConfig", "set h264 hardware encoder");
        }

        if (getH265DecoderSupport() != Support.UNSUPPORTED && H265DecRender.isAvailable()) {
            map.put(316, 1);
            Trace.info("HwCodecConfig", "set h265 hardware decoder");
        } else {
            map.put(316, 0);
            Trace.info("HwCodecConfig", "set h265 software decoder");
        }

        // Stricter than the H.264 encoder check: only an explicit SUPPORTED enables it, and
        // UNCERTAIN yields 317 = 0.
        if (getH265EncoderSupport() != Support.SUPPORTED) {
            map.put(317, 0);
            hwConfigH265Encoder = false;
        } else {
            map.put(317, 1);
        }

        map.put(316, 0);
        mediaVideo.setConfigs(0, map);
        mediaVideo.notifyHardwareCodecConfigured(hwConfigH264Decoder, hwConfigH264Encoder, false, hwConfigH265Encoder);
        // Cleared last, so if setConfigs or notifyHardwareCodecConfigured throws, the flag stays
        // true.
        configPending.set(false);
    }

    /**
     * Reads the value back from mediaVideo rather than from the Support field, so it reflects what
     * was actually applied. Returns false while mediaVideo is unset.
     */
    public static boolean isH264HwDecoderEnabled() {
        return mediaVideo != null && mediaVideo.getConfig(302) == 1;
    }

    public static boolean isH265HwDecoderEnabled() {
        return mediaVideo != null && mediaVideo.getConfig(316) == 1;
    }

    /**
     * Three-state result of the loader: the device model was on a white list, on a black list or
     * overridden, or matched neither.
     */
    public enum Support {
        SUPPORTED(0),
        UNSUPPORTED(1),
        UNCERTAIN(2);

        private int sp;

        Support(int sp) {
            this.sp = sp;
        }
    }

    /**
     * Must run before getCrashTimestamp and setCrashTimestamp, which dereference the static
     * context. The loader runs asynchronously, so the getters may still report UNCERTAIN right
     * after this returns.
     */
    public void initialize(Context cxt) {
        context = cxt;
        filesDirPath = cxt.getFilesDir().getAbsolutePath();
        ConfigLoader loader = new ConfigLoader();
        Thread thread = new Thread(loader, "YY_yylivesdk_HwCodecConfig_Thread");
        thread.start();
    }

    /**
     * SharedPreferences file name and the keys for the first and second crash timestamps of each
     * decoder, compared in loadPreviousCrash.
     */
    private static final String HW_CRASH_TS = "HwCodecCrashTs";
    private static final String H264_DEC_FST = "H264DecRenderCrashTsFirst";
    private static final String H264_DEC_SND = "H264DecRenderCrashTsSecond";
    private static final String H265_DEC_FST = "H265DecRenderCrashTsFirst";
    private static final String H265_DEC_SND = "H265DecRenderCrashTsSecond";

    /**
     * Returns 0 when the key was never written.
     */
    public static long getCrashTimestamp(String key) {
        SharedPreferences prefs = context.getSharedPreferences(HW_CRASH_TS, 0);
        return prefs.getLong(key, 0);
    }

    /**
     * apply() commits the value to disk asynchronously, while the in-memory value is visible at
     * once.
     */
    public static void setCrashTimestamp(String key, long ts) {
        SharedPreferences prefs = context.getSharedPreferences(HW_CRASH_TS, 0);
        prefs.edit().putLong(key, ts).apply();
    }

    /**
     * Moves the current time back to local midnight and requires the timestamp to be strictly
     * later. A file modified at 09:00 today passes, but one from 23:59 yesterday fails and
     * triggers a fresh download.
     */
    static boolean isAfterTodayStart(long timestamp) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0); // set hour to midnight
        today.set(Calendar.MINUTE, 0); // set minute in hour
        today.set(Calendar.SECOND, 0); // set second in minute
        today.set(Calendar.MILLISECOND, 0); // set millisecond in second
        return timestamp > today.getTimeInMillis();
    }

    /**
     * Joins the lines without newline separators, which is harmless for JSON, and decodes them
     * with the platform default charset. Any network or HTTP error propagates as an exception
     * after the reader is closed and the connection dropped.
     */
    static String downloadText(String urlString) throws Exception {
        URL url = new URL(urlString);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.connect();

            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            try {
                StringBuilder resp = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    resp.append(line);
                }
                return resp.toString();
            } finally {
                reader.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Non-static inner class, so it can reach configUrl, configFileName and checkRoot on the
     * owning instance.
     */
    class ConfigLoader implements Runnable {

        @Override
        public void run() {
            // The finally block always calls applyConfigs. If loadConfigJson returns null,
            // config.getInt throws, the exception is logged, and the current values are applied.
            // If code is nonzero, the early return also skips the root and SDK overrides.
            try {
                loadPreviousCrash();

                JSONObject config = loadConfigJson();
                if (config.getInt("code") != 0)
                    return;

                // h264 decoder
                boolean inBlack = isModelInList(config, "black");
                // The black list is checked first, so a model listed in both lists ends up
                // UNSUPPORTED.
                if (inBlack) {
                    h264DecoderSupport = Support.UNSUPPORTED;
                } else if (isModelInList(config, "white")) {
                    h264DecoderSupport = Support.SUPPORTED;
                } else {
                    h264DecoderSupport = Support.UNCERTAIN;
                }

                // h264 encoder
                inBlack = isModelInList(config, "EncoderBlack");
                if (inBlack) {
                    h264EncoderSupport = Support.UNSUPPORTED;
                } else if (isModelInList(config, "EncoderWhite")) {
                    h264EncoderSupport = Support.SUPPORTED;
                } else {
                    h264EncoderSupport = Support.UNCERTAIN;
                }

                //h265 decoder
                inBlack = isModelInList(config, "h265black");
                if (inBlack) {
                    h265DecoderSupport = Support.UNSUPPORTED;
                } else if (isModelInList(config, "h265white")) {
                    h265DecoderSupport = Support.SUPPORTED;
                } else {
                    h265DecoderSupport = Support.UNCERTAIN;
                }

                // h265 encoder
                inBlack = isModelInList(config, "EncoderBlack");
                // Reads the same EncoderBlack and EncoderWhite lists as the H.264 encoder, so both
                // encoders get the same value before the overrides below.
                if (inBlack) {
                    h265EncoderSupport = Support.UNSUPPORTED;
                } else if (isModelInList(config, "EncoderWhite")) {
                    h265EncoderSupport = Support.SUPPORTED;
                } else {
                    h265EncoderSupport = Support.UNCERTAIN;
                }

                // Only a black list exists for this setting, so it never becomes SUPPORTED.
                inBlack = isModelInList(config, "SurfaceTextureTransformMatrixBlack");
                if(inBlack) {
                    surfaceTextureMatrixSupport = Support.UNSUPPORTED;
                } else {
                    surfaceTextureMatrixSupport = Support.UNCERTAIN;
                }

                // A rooted device forces all four codecs to UNSUPPORTED, whatever the lists say.
                rooted = checkRoot();
                if (rooted) {
                    h264DecoderSupport = Support.UNSUPPORTED;
                    h265DecoderSupport = Support.UNSUPPORTED;
                    h264EncoderSupport = Support.UNSUPPORTED;
                    h265EncoderSupport = Support.UNSUPPORTED;
                    Trace.info("HwCodecConfig", "[Preprocess]HwCodecConfig: LoadThread: system is root");
                }
                // These SDK checks run after list parsing, so they override white-list entries.
                // Decoders need SDK 16 or higher, and encoders need 18 or higher.
                if (Build.VERSION.SDK_INT < 16) {
                    h264DecoderSupport = Support.UNSUPPORTED;
                    h265DecoderSupport = Support.UNSUPPORTED;
                }
                if (Build.VERSION.SDK_INT < 18) {
                    h264EncoderSupport = Support.UNSUPPORTED;
                    h265EncoderSupport = Support.UNSUPPORTED;
                }
                // Reached only on the success path, since earlier exceptions or a nonzero code
                // skip it.
                YVideoViewLayout.checkWindowsSurfaceSupport();
                Trace.info("HwCodecConfig", "[Preprocess]HwCodecConfig: version:" + Build.VERSION.SDK_INT +
                        ", h264DecoderSupport:" + String.valueOf(h264DecoderSupport) +
                        ", h264EncoderSupport:" + String.valueOf(h264EncoderSupport) +
                        ", h265DecoderSupport:" + String.valueOf(h265DecoderSupport) +
                        ", h265EncoderSupport:" + String.valueOf(h265EncoderSupport)+
                        ", surface trans matrix suppose:" + String.valueOf(surfaceTextureMatrixSupport));
            } catch (Exception e) {
                Trace.error("HwCodecConfig", "[Preprocess]HwCodecConfig: Load Error " + e.getMessage());
            } finally {
                applyConfigs();
            }
        }

        /**
         * Compares the first and second crash timestamps. A missing second stamp is replaced by 1,
         * so first = 1000 with no second gives 1000 > 1, which counts as crashed. First = 1000
         * with second = 2000 is not crashed, and both missing gives 0 > 1, which is false.
         */
        void loadPreviousCrash() {
            try {
                long ts1, ts2;
                // H264 decoder crash
                ts1 = getCrashTimestamp(H264_DEC_FST);
                ts2 = getCrashTimestamp(H264_DEC_SND);
                if (ts2 == 0)
                    ts2 = 1;
                h264DecoderCrashed = (ts1 > ts2);

                // Reset first so that an exception while reading the H.265 keys leaves the flag
                // false.
                h265DecoderCrashed = false;
                // H265 decoder crash
                ts1 = getCrashTimestamp(H265_DEC_FST);
                ts2 = getCrashTimestamp(H265_DEC_SND);
                if (ts2 == 0)
                    ts2 = 1;
                h265DecoderCrashed = (ts1 > ts2);
            } catch (Exception e) {
                Trace.error("HwCodecConfig", "[Preprocess]HwCodecConfig: LoadPrevCrash " + e.getMessage());
            }
        }

        /**
         * Uses the cached file when it was modified today and otherwise downloads the list. If the
         * download fails, it falls back to the existing file even when stale. With no file and a
         * failed download, FileInputStream throws and the method returns null.
         */
        JSONObject loadConfigJson() {
            JSONObject json = null;
            try {
                // try to open cached config
                File configFile = new File(filesDirPath + "/" + configFileName);

                if (!configFile.exists() ||
                        !isAfterTodayStart(configFile.lastModified())) {
                    try {
                        String configString = downloadText(configUrl);
                        // The text is parsed before it is written, so text that is not valid JSON
                        // never replaces the cache.
                        json = new JSONObject(configString);
                        FileWriter writer = new FileWriter(configFile);
                        try {
                            writer.write(configString);
                        } finally {
                            writer.close();
                        }
                        return json;
                    } catch (Exception e) {
                        Trace.error("HwCodecConfig", "[Preprocess]HwCodecConfig: getJsonConfig " + e.getMessage());
                    }
                }
                // cached config is ready
                FileInputStream inputStream = new FileInputStream(configFile);
                ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                // Copies the file in 1024-byte chunks. read returns -1 at end of file, which ends
                // the loop.
                int size = 1024;
                byte[] buf = new byte[size];
                int count = 0;
                try {
                    while ((count = inputStream.read(buf, 0, size)) > 0) {
                        byteStream.write(buf, 0, count);
                    }
                } finally {
                    inputStream.close();
                }

                // Bytes are decoded with the platform default charset.
                String jsonString = byteStream.toString();
                json = new JSONObject(jsonString);
                return json;
            } catch (Exception e) {
                Trace.error("HwCodecConfig", "[Preprocess]HwCodecConfig: getJsonConfig " + e.getMessage());
            }
            return null;
        }

        /**
         * Matches Build.MODEL exactly against each entry's "model" field. A missing list throws
         * JSONException and returns false. An entry without "model" aborts the whole scan, so
         * later matching entries are not seen.
         */
        boolean isModelInList(JSONObject json, String list) {
            try {
                JSONArray array = json.getJSONArray(list);
                if (array == null || array.length() == 0)
                    return false;
                int count = array.length();
                for (int i = 0; i < count; i++) {
                    JSONObject item = array.getJSONObject(i);
                    String model = item.getString("model");
                    if (Build.MODEL.equals(model))
                        return true;
                }
            } catch (Exception e) {
                Trace.error("HwCodecConfig", "[Preprocess]HwCodecConfig: IsInList " + e.getMessage());
            }
            return false;
        }
    }

    /**
     * Checks two su locations, trying the second only if the first did not confirm. Any Throwable
     * is swallowed and gives false.
     */
    private boolean checkRoot() {
        boolean isRoot = false;
        try {
            File f = new File("/system/bin/su");
            if (f.exists())
                isRoot = checkExecutable("/system/bin/su");
            if (!isRoot) {
                f = new File("/system/xbin/su");
                if (f.exists())
                    isRoot = checkExecutable("/system/xbin/su");
            }
        } catch (Throwable e) {
        }
        Trace.info("HwCodecConfig", "[Preprocess]HwCodecConfig::isRoot: " + isRoot);
        return isRoot;
    }

    /**
     * Runs ls -l and reads the first output line. Index 3 is the owner-execute position of the
     * permission string: for "-rwxr-xr-x" it is 'x' and for "-rwsr-xr-x" it is 's', and either
     * gives true. Output shorter than 4 characters gives false. The process is destroyed in every
     * case.
     */
    private boolean checkExecutable(String file) {
        Process p = null;
        try {
            p = Runtime.getRuntime().exec("ls -l " + file);
            BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String str = in.readLine();
            Trace.info("HwCodecConfig", "[Preprocess]HwCodecConfig:isExecutable " + str);
            return str != null && str.length() >= 4 && (str.charAt(3) == 's' || str.charAt(3) == 'x');
        } catch (IOException e) {
            Trace.info("HwCodecConfig", "[Preprocess]HwCodecConfig: isExecutable failed:" + e.getMessage());
        } finally {
            if (p != null)
                p.destroy();
        }
        return false;
    }
}
