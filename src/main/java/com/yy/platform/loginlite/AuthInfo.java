/*
 * Keeps process-wide login state for the SDK: an in-memory map from uid to credential and
 * timestamp, mirrored in a private SharedPreferences file, plus one current "authed" entry. init
 * must run first. It stores the context and app id, loads every saved uid through loadAuth, and
 * builds the shared protocol header from app and device details. saveAuth and logout change both
 * the map and the preferences. getCredit can also fall back to a second preferences file that
 * holds the last login. The getOtp variants turn a stored credential into a one-time password
 * through AuthCore, using server-corrected time, the app ids, the device id and random padding.
 */
package com.yy.platform.loginlite;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.yy.platform.baseservice.YYServiceCore;
import com.yy.platform.loginlite.proto.ProtoHeader;
import com.yy.platform.loginlite.utils.CodeUtils;
import com.yy.secure.deviceidentifiertest.VirtualDevice;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class AuthInfo {
    /**
     * Set only by init, and every preference and device lookup goes through it, so calling other
     * methods before init fails on a null context.
     */
    protected static Context sContext;
    private static boolean sIsOverseas = true;
    /**
     * Preferences file named appId + "loginlite"; it holds the UIDS_KEY string set plus per-uid
     * keys such as "12345_CREDIT" and "12345_TS".
     */
    private static SharedPreferences sAuthPref;
    private static AuthInfo sInstance;
    private static String sAppId;
    /**
     * In-memory cache keyed by uid, created by loadAuth during init; getCredit and saveAuth assume
     * it exists, while getOtp(long, String) checks for null.
     */
    private static Map<Long,LoginAuth> sAuthInfo;
    /**
     * Current signed-in entry used by getOtp(String) and logout; after loadAuth it is whichever
     * uid the stored set yields last.
     */
    private static LoginAuth sAuthed;
    private static String CREDIT_KEY_SUFFIX = "_CREDIT";
    private static String TS_KEY_SUFFIX = "_TS";
    private static String UIDS_KEY = "UIDS";
    private static String sRegionSet;
    private static String sAntiBizName = "";
    /**
     * -1 means "not yet set"; setABTest accepts only the first value given.
     */
    private static int sABTest = -1;

    /**
     * One account's credential; when CreditLoginHttp saves it, mTS holds the server time
     * multiplied by 1000.
     */
    protected static class LoginAuth {
        protected long mUid = 0;
        protected String mCredit = "";
        protected long mTS = 0;
    }

    private static ProtoHeader sHeader;
    /**
     * Kept after init so setExtMap and setEnableRisk can change it and rebuild sHeader;
     * getHeaderBuilder hands out clones so callers cannot alter this one.
     */
    private static ProtoHeader.Builder builder;

    /**
     * Returns the cached credential for uid. Otherwise, if uid matches "LAST_YYUID" in the appId +
     * "pbmars" file, it caches the "LAST_CREDIT" and "LAST_CREATETS" values as sAuthed; otherwise
     * it returns "". Asking for a different uid clears sAuthed first, even when nothing is found.
     */
    protected static synchronized String getCredit(long uid) {
        if (null != sAuthed && sAuthed.mUid != uid) {
            sAuthed = null;
            LoginLog.i("getCredit() lead sAuthed is null");
        }
        LoginAuth loginAuth = sAuthInfo.get(uid);
        if (loginAuth == null) {
            SharedPreferences authPref = sContext.getSharedPreferences(sAppId + "pbmars", Context.MODE_PRIVATE);
            long lastUid = 0;
            try {
                // A NumberFormatException from parsing lands in the catch below and falls through
                // to the empty result.
                lastUid = CodeUtils.parseLongCode(authPref.getString("LAST_YYUID", ""), -1);
                if (uid == lastUid) {
                    String credit = authPref.getString("LAST_CREDIT", "");
                    String tsStr = authPref.getString("LAST_CREATETS", "");
                    long ts = CodeUtils.parseLongCode(tsStr, -1);
                    sAuthed = new LoginAuth();
                    sAuthed.mUid = uid;
                    sAuthed.mTS = ts;
                    sAuthed.mCredit = credit;
                    sAuthInfo.put(sAuthed.mUid, sAuthed);
                    LoginLog.i("getCredit() last auth info for uid/credit len/ts" + uid + "," + credit.length() + "," + tsStr);
                    return credit;
                }
            } catch (NumberFormatException e) {

                // Reset only for the log line that follows.
                lastUid = 0;
            }
            LoginLog.i("getCredit() no auth info for get uid/last uid:" + uid + "," + lastUid);
            return "";
        }
        return loginAuth.mCredit;
    }
    /**
     * Looks up the given uid rather than sAuthed, so it works for any saved account; it returns an
     * empty array when there is no entry or no credential.
     */
    protected static synchronized byte[] getOtp(long uid,String destAppId){
        LoginAuth loginAuth = sAuthInfo == null ? null : sAuthInfo.get(uid);
        if (loginAuth == null) {
            LoginLog.i("getOtp(uid) no authed info for dest app: " + destAppId + ",uid: "+uid);
            return "".getBytes();
        }
        String credit = loginAuth.mCredit;
        if ((credit == null) || (credit.isEmpty() == true)) {
            LoginLog.i("getOtp(uid) no credit for dest app:" + destAppId);
            return "".getBytes();
        }
        if (destAppId == null || destAppId.isEmpty()) {
            destAppId = sAppId;
        }
        // Whole seconds after applying the server clock offset; for example, 10,500 ms local plus
        // a 2,000 ms offset gives 12 after integer division.
        long ts = ((System.currentTimeMillis() + YYServiceCore.getInstance().getServerTimeStampDiff()) / 1000);
        // Padding length is one twentieth of the credential length, rounded down: a 45-character
        // credential gives 2 letters, and one under 20 characters gives none.
        String randomStr = AuthInfo.getRandomString(loginAuth.mCredit.length() / 20);
        byte[] otp = AuthCore.getOtp(loginAuth.mUid, ts, loginAuth.mCredit.getBytes(), AuthInfo.sAppId.getBytes(), destAppId.getBytes(), AuthInfo.getDeviceId().getBytes(), randomStr.getBytes());
        LoginLog.i("getOtp(uid) for dest app:" + destAppId + " otp size:" + (otp == null ? 0 : otp.length) + ",uid:"+loginAuth.mUid);
        return otp;
    }
    /**
     * Same steps as the uid variant, but always for sAuthed; a null or empty destAppId falls back
     * to this app's id.
     */
    protected static synchronized byte[] getOtp(String destAppId) {
        if (null == sAuthed) {
            LoginLog.i("getOtp() no authed info for dest app:" + destAppId);
            return "".getBytes();
        }
        String credit = sAuthed.mCredit;
        if ((credit == null) || (credit.isEmpty() == true)) {
            LoginLog.i("getOtp() no credit for dest app:" + destAppId);
            return "".getBytes();
        }
        if (destAppId == null || destAppId.isEmpty()) {
            destAppId = sAppId;
        }
        long ts = ((System.currentTimeMillis() + YYServiceCore.getInstance().getServerTimeStampDiff()) / 1000);
        String randomStr = AuthInfo.getRandomString(AuthInfo.sAuthed.mCredit.length() / 20);
        byte[] otp = AuthCore.getOtp(AuthInfo.sAuthed.mUid, ts, AuthInfo.sAuthed.mCredit.getBytes(), AuthInfo.sAppId.getBytes(), destAppId.getBytes(), AuthInfo.getDeviceId().getBytes(), randomStr.getBytes());
        LoginLog.i("getOtp() for dest app:" + destAppId + " otp size:" + (otp == null ? 0 : otp.length)+ ", uid: "+ sAuthed.mUid);
        return otp;

    }
    /**
     * Both service variants request an OTP for the fixed destination "signap".
     */
    protected static synchronized byte[] getServiceOtp() {
        return AuthInfo.getOtp("signap");

    }

    protected static synchronized byte[] getServiceOtp(long uid) {
        return AuthInfo.getOtp(uid,"signap");

    }
    /**
     * With clearAutoLogin false, it removes the uid from the saved set, deletes its keys and drops
     * it from the map. With true, the stored credential stays. In both cases sAuthed becomes null.
     */
    protected static synchronized void logout(boolean clearAutoLogin) {
        if (null == sAuthed) {
            LoginLog.i("no authed info");
            return;
        }
        if (clearAutoLogin == false) {
            LoginLog.i("disable auto login next time for uid:" + sAuthed.mUid);
            SharedPreferences.Editor editor = sAuthPref.edit();
            // Copies the set because Android requires that the set returned by getStringSet is not
            // modified in place.
            Set<String> uids = new HashSet<>(sAuthPref.getStringSet(UIDS_KEY, new HashSet<String>()));
            uids.remove(String.valueOf(sAuthed.mUid));
            editor.putStringSet(UIDS_KEY, uids);
            editor.remove(sAuthed.mUid + CREDIT_KEY_SUFFIX);
            editor.remove(sAuthed.mUid + TS_KEY_SUFFIX);
            // commit writes synchronously and reports success, but the map entry below is removed
            // whether or not it succeeded.
            boolean res = editor.commit();
            LoginLog.i(res == false ? ("fail to clear for uid:" + sAuthed.mUid) : ("success to clear for uid:" + sAuthed.mUid));
            sAuthInfo.remove(sAuthed.mUid);
        }
        sAuthed = null;
    }

    public static Context getAppContext(){
        return sContext;
    }

    public static  String getAppId() {
        return sAppId;
    }

    /**
     * Returns "" whenever creating or querying VirtualDevice throws, native link errors included;
     * UnsatisfiedLinkError is caught before Error because it is a subclass of Error.
     */
    protected static  String getDeviceId(){
        String imei = "";
        try {
            VirtualDevice virtualDevice = new VirtualDevice(sContext);
            imei = virtualDevice.getDeviceID(sContext);
            LoginLog.i("---DeviceId: " + imei);
        } catch (Exception e) {
            LoginLog.i(e.getMessage());
        } catch (UnsatisfiedLinkError e) {
            LoginLog.i(e.getMessage());
        } catch (Error e) {
            LoginLog.i(e.getMessage());
        }
        return imei;
    }

    protected static String getSdkVersion(){
        return "3.5.3.19";
    }
    /**
     * Gives "" for a null versionName or for any Throwable from the package lookup.
     */
    protected static String getAppVer(){
        try {
            PackageInfo packageInfo = sContext.getPackageManager()
                    .getPackageInfo(sContext.getPackageName(), 0);
            return packageInfo.versionName == null ? "" : packageInfo.versionName;
        } catch (Throwable excep) {
            LoginLog.i("getAppVer ex: "+ excep.getMessage());
        }
        return "";
    }
    /**
     * Uses only the letters 'a' through 'i', since nextInt(9) yields 0 to 8; a length of 0 gives
     * "".
     */
    protected static  String getRandomString(int length) {
        char[] chars = new char[length];
        Random random = new Random();
        for(int i=0; i < length; i++){
            chars[i] = (char)('a' + random.nextInt(9));
        }
        return new String(chars);
    }

    /**
     * Only the first call has any effect; later calls return the same instance and ignore all of
     * their arguments. region and enableRiskControl go only into the header.
     */
    public static synchronized AuthInfo init(Context context,String appId,String region,String antiBizName,
                                             boolean overseas,boolean enableRiskControl,Map<String,String> features){
        if(null == sInstance){
            sInstance = new AuthInfo();
            sContext = context;
            sAuthPref = sContext.getSharedPreferences(appId + "loginlite", Context.MODE_PRIVATE);
            sAppId = appId;
            sAntiBizName = antiBizName == null ? "" : antiBizName;
            sIsOverseas = overseas;
            loadAuth();
            // The device id is fetched once and sent in both the deviceId and imei header fields.
            String imei = getDeviceId();
            String appVer = getAppVer();
            LoginLog.i("app version: " + appVer + ", sdk version: " + getSdkVersion());
            builder = ProtoHeader.newBuilder()
                    .setInfVer("1")
                    .setAppId(sAppId)
                    .setAppVer(appVer)
                    .setSys("android")
                    .setSysVer("android" +  Build.VERSION.RELEASE)
                    .setDeviceId(imei)
                    .setRegion(region)
                    .setImei(imei)
                    .setCapsupport(String.valueOf(enableRiskControl))
                    .setMac("")
                    .putExtmap("proto_ver", "1")
                    .setSimNum("");
            // Feature entries go in after the fixed ones, so a "proto_ver" key would replace the
            // "1" set above.
            if (features != null && features.size() > 0) {
                for (String key : features.keySet()) {

                    builder.putExtmap(key, features.get(key));
                }
            }

            sHeader = builder.build();
            LoginLog.i("preHeader,appId:" + sHeader.getAppId() + ",region:" + sHeader.getRegion());
        }
        return sInstance;
    }
    public static boolean isOverseas(){
        return sIsOverseas;
    }
    /**
     * Rebuilds the map from scratch, reading each stored uid's timestamp (default 0) and
     * credential (default ""); sAuthed is left at the last entry read.
     */
    private static synchronized void loadAuth() {
        sAuthInfo = new HashMap<>();
        Set<String> uids = sAuthPref.getStringSet(UIDS_KEY, null);
        if (uids != null) {
            for (String uid : uids) {
                LoginLog.i("one user:" + uid);
                sAuthed = new LoginAuth();
                sAuthed.mUid = CodeUtils.parseLongCode(uid, -1);
                sAuthed.mTS = sAuthPref.getLong(uid + TS_KEY_SUFFIX, 0);
                sAuthed.mCredit = sAuthPref.getString(uid + CREDIT_KEY_SUFFIX, "");
                sAuthInfo.put(sAuthed.mUid, sAuthed);
            }
        } else {
            LoginLog.i("no any user");
        }
    }



    /**
     * The map keeps the credential as passed, even null, while the preferences get "" in that
     * case; a failed commit is only logged.
     */
    protected static synchronized void saveAuth(long uid, String credit, long ts) {
        LoginLog.i("saveAuth() uid: " + uid);
        sAuthed = new LoginAuth();
        sAuthed.mUid = uid;
        sAuthed.mCredit = credit;
        sAuthed.mTS = ts;
        sAuthInfo.put(uid,sAuthed);
        if ((credit == null) || (credit.isEmpty() == true)) {
            LoginLog.i("saveAuth() warning for uid:" + uid + ",credit is empty");
            credit = "";
        }
        SharedPreferences.Editor editor = sAuthPref.edit();
        Set<String> uids = new HashSet<String>(sAuthPref.getStringSet(UIDS_KEY, new HashSet<String>()));
        uids.add(String.valueOf(uid));
        editor.putStringSet(UIDS_KEY, uids);
        editor.putString(uid + CREDIT_KEY_SUFFIX, credit);
        editor.putLong(uid + TS_KEY_SUFFIX, ts);
        boolean res = editor.commit();
        LoginLog.i(res == false ? ("saveAuth() fail to save for uid:" + uid + ",credit len:" + credit.length()) : ("saveAuth() success to save for uid:" + uid + ",credit len:" + credit.length()));
    }

    public static ProtoHeader getHeader() {
        return sHeader;
    }

    public static String getAntiBizName() { return sAntiBizName; }
    /**
     * Needs init to have built the builder first.
     */
    public static ProtoHeader.Builder getHeaderBuilder() { return builder.clone(); }
    public static void setAntiBizName(String name) { sAntiBizName = name; }
    public static synchronized int getABTest() { return sABTest; }
    /**
     * First-set-wins: once the value leaves -1, later calls are ignored.
     */
    public static synchronized void setABTest(int abTest) { if(sABTest == -1) sABTest = abTest; }
    public static synchronized String getRegionSet() { return sRegionSet; }
    public static synchronized void setRegionSet(String setValue) {
        if(null ==  setValue) sRegionSet = null;
        sRegionSet = setValue;
    }

    public static synchronized String getRegionSetKey() { return "setselector"; }

    /**
     * Does nothing before init or for a null or empty map; keys build up in the shared builder
     * across calls, and the header is rebuilt each time.
     */
    public static synchronized void setExtMap(Map<String,String> features){
        if (null!=builder && features != null && features.size() > 0) {
            for (String key : features.keySet()) {
                builder.putExtmap(key, features.get(key));
            }
            sHeader = builder.build();
        }
    }

    /**
     * Ignored before init; otherwise it rebuilds sHeader with the new capsupport flag.
     */
    public static synchronized void setEnableRisk(boolean enableRisk){
        if(null != builder){
            builder.setCapsupport(String.valueOf(enableRisk));
            sHeader = builder.build();
        }
    }
}
