/*
 * Answers JavaScript queries about the device and app under the module name "device": invoke
 * matches the method string against fourteen names and hands params and callback to one IApiMethod
 * field each. Each matched method computes its value, passes the serialized result to the callback
 * when one is given, and also returns it, so callers can use either path. The private helpers
 * getNetworkStatus, getCarrierType and getCarrierName turn raw NetworkUtils readings into the
 * codes and names several methods share, and deviceInfo gathers most values into one JSON object.
 */
package com.yy.onepiece.web.apiModule;

import android.os.Build;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.statistic.HiidoStatisticCore;
import com.cynelix.core.user.UserCoreImpl;
import com.cynelix.core.user.bean.UserInfo;
import com.yy.common.javascript.JSApiResult;
import com.yy.common.javascript.apiModule.IApiModule;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.DeviceUtils;
import com.yy.common.util.NetworkUtils;
import com.yy.common.util.VersionInfoUtil;
import com.yy.common.util.json.JsonParser;
import com.yy.onepiece.web.utils.WebUtils;

import org.json.JSONObject;

/**
 * 原生App提供给js调用的设备属性
 */

public class DeviceApiModule implements IApiModule {

    /**
     * Created lazily by getInstance, which is synchronized so concurrent first calls cannot create
     * two instances.
     */
    private static DeviceApiModule instance;

    public static synchronized DeviceApiModule getInstance() {
        if (instance == null) {
            instance = new DeviceApiModule();
        }
        return instance;
    }

    private DeviceApiModule() {
    }

    @Override
    public String moduleName() {
        return "device";
    }

    /**
     * Holds no resources, so release does nothing.
     */
    @Override
    public void release() {

    }

    @Override
    public String invoke(String method, String params, IJSCallback callback) {
        LogHelper.logVerbose("DeviceModule", "invoke method:" + method + " param:" + params);
        if ("deviceInfo".equals(method)) {
            return deviceInfoMethod.invoke(params, callback);
        } else if ("appVersion".equals(method)) {
            return appVersionMethod.invoke(params, callback);
        } else if ("appBuild".equals(method)) {
            return appBuildMethod.invoke(params, callback);
        } else if ("systemName".equals(method)) {
            return systemNameMethod.invoke(params, callback);
        } else if ("systemVersion".equals(method)) {
            return systemVersionMethod.invoke(params, callback);
        } else if ("deviceName".equals(method)) {
            return deviceNameMethod.invoke(params, callback);
        } else if ("isMobileOnePiece".equals(method)) {
            return isMobileMethod.invoke(params, callback);
        } else if ("networkStatus".equals(method)) {
            return networkStatusMethod.invoke(params, callback);
        } else if ("carrier".equals(method)) {
            return carrierMethod.invoke(params, callback);
        } else if ("carrierName".equals(method)) {
            return carrierNameMethod.invoke(params, callback);
        } else if ("imei".equals(method)) {
            return imeiMethod.invoke(params, callback);
        } else if ("imsi".equals(method)) {
            return imsiMethod.invoke(params, callback);
        } else if ("deviceMac".equals(method)) {
            return deviceMacMethod.invoke(params, callback);
        } else if ("environment".equals(method)) {
            return environmentMethod.invoke(params, callback);
        } else {
            LogHelper.logVerbose(this, "un-handle method " + method);
        }

        // Only reached for an unrecognized method, since every matched branch returns; the caller
        // gets the serialized JSApiResult with code -1 and the callback is never invoked.
        return JsonParser.toJson(new JSApiResult(-1));
    }

    /**
     * The IApiMethod fields are set when the singleton is constructed, before any invoke can reach
     * them, and keep no state between calls.
     */
    private IApiMethod deviceMacMethod = new IApiMethod() {
        @Override
        public String invoke(String params, IJSCallback callback) {
            String jso = NetworkUtils.getMacAddress(BasicConfig.getInstance().getAppContext());
            if(null != callback) {
                callback.invokeCallback(JsonParser.toJson(jso));
            }
            return JsonParser.toJson(jso);
        }
    };

    private IApiMethod appVersionMethod = new IApiMethod() {
        @Override
        public String invoke(String params, IJSCallback callback) {
            String jso = VersionInfoUtil.getVersion(BasicConfig.getInstance().getAppContext()).getVersionName();
            if(null != callback) {
                callback.invokeCallback(JsonParser.toJson(jso));
            }
            return JsonParser.toJson(jso);
        }
    };

    private IApiMethod appBuildMethod = new IApiMethod() {
        @Override
        public String invoke(String params, IJSCallback callback) {
            // The version code is turned into a String first, so JS receives it as a string rather
            // than a number.
            String jso = String.valueOf(VersionInfoUtil.getVersion(BasicConfig.getInstance().getAppContext()).getVersionCode());
            if(null != callback) {
                callback.invokeCallback(JsonParser.toJson(jso));
            }
            return JsonParser.toJson(jso);
        }
    };

    private IApiMethod systemNameMethod = new IApiMethod() {
        @Override
        public String invoke(String params, IJSCallback callback) {
            String jso = "Android";
            if(null != callback) {
                callback.invokeCallback(JsonParser.toJson(jso));
            }
            return JsonParser.toJson(jso);
        }

    };

    private IApiMethod systemVersionMethod = new IApiMethod() {
        @Override
        public String invoke(String params, IJSCallback callback) {
            String jso = Build.VERSION.RELEASE;
            if(null != callback) {
                callback.invokeCallback(JsonParser.toJson(jso));
            }
            return JsonParser.toJson(jso);
        }

    };

    private IApiMethod deviceNameMethod = new IApiMethod() {
        @Override
        public String invoke(String params, IJSCallback callback) {
            String jso = Build.DEVICE;
            if(null != callback) {
                callback.invokeCallback(JsonParser.toJson(jso));
            }
            return JsonParser.toJson(jso);
        }

    };

    private IApiMethod isMobileMethod = new IApiMethod() {
        @Override
        public String invoke(String params, IJSCallback callback) {
            // Always the string "true", not a JSON boolean; the answer does not depend on the
            // device.
            String jso = "true";
            if(null != callback) {
                callback.invokeCallback(JsonParser.toJson(jso));
            }
            return JsonParser.toJson(jso);
        }

    };

    private IApiMethod networkStatusMethod = new IApiMethod() {
        @Override
        public String invoke(String params, IJSCallback callback) {
            if(null != callback) {
                // The int code is concatenated with "" and sent as a string, e.g. status 2 becomes
                // "2". getNetworkStatus is queried separately for the callback and for the return
                // value, so the two read the network state at slightly different moments.
                callback.invokeCallback(JsonParser.toJson(getNetworkStatus()+""));
            }
            return JsonParser.toJson(getNetworkStatus()+"");
        }

    };

    private IApiMethod carrierMethod = new IApiMethod() {
        @Override
        public String invoke(String params, IJSCallback callback) {
            if(null != callback) {
                // Same string conversion for the carrier code, so an unmatched operator reaches JS
                // as "65535".
                callback.invokeCallback(JsonParser.toJson(getCarrierType()+""));
            }
            return JsonParser.toJson(getCarrierType()+"");
        }

    };

    private IApiMethod carrierNameMethod = new IApiMethod() {
        @Override
        public String invoke(String params, IJSCallback callback) {
            if(null != callback) {
                callback.invokeCallback(JsonParser.toJson(getCarrierName()));
            }
            return JsonParser.toJson(getCarrierName());
        }

    };

    private IApiMethod imeiMethod = new IApiMethod() {
        @Override
        public String invoke(String params, IJSCallback callback) {
            if(null != callback) {
                // As with carrierName and imsi, the value is fetched once for the callback and
                // again for the return.
                callback.invokeCallback(JsonParser.toJson(DeviceUtils.getImei(BasicConfig.getInstance().getAppContext())));
            }
            return JsonParser.toJson(DeviceUtils.getImei(BasicConfig.getInstance().getAppContext()));
        }

    };

    private IApiMethod imsiMethod = new IApiMethod() {
        @Override
        public String invoke(String params, IJSCallback callback) {
            if(null != callback) {
                callback.invokeCallback(JsonParser.toJson(DeviceUtils.getImsi(BasicConfig.getInstance().getAppContext())));
            }
            return JsonParser.toJson(DeviceUtils.getImsi(BasicConfig.getInstance().getAppContext()));
        }

    };


    /**
     * Builds one JSON object with uid, imid, system and version data, network and carrier fields,
     * imei, imsi, MAC and hdid. imid falls back to 0 when no cached UserInfo exists for the uid.
     * The callback receives jso.toString() directly rather than going through JsonParser, and the
     * same text is returned.
     */
    private IApiMethod deviceInfoMethod = new IApiMethod() {
        @Override
        public String invoke(String params, IJSCallback callback) {
            try {
                JSONObject jso = new JSONObject();
                long uid = AuthCoreImpl.getInstance().getUserId();
                UserInfo userInfo = UserCoreImpl.getInstance().getCacheUserInfoByUid(uid);
                long imid = 0;
                if (userInfo != null) {
                    imid = userInfo.yyId;
                }
                jso.put("uid", uid);
                jso.put("imid", imid);
                jso.put("system", "Android");
                jso.put("systemVersion", Build.VERSION.RELEASE);
                jso.put("appVersion", VersionInfoUtil.getVersion(BasicConfig.getInstance().getAppContext()).getFullVersionName());
                jso.put("networkStatus", getNetworkStatus());
                jso.put("carrier", getCarrierType());
                jso.put("carrierName", getCarrierName());
                jso.put("appVersion", VersionInfoUtil.getVersion(BasicConfig.getInstance().getAppContext()).getFullVersionName());
                jso.put("imei", DeviceUtils.getImei(BasicConfig.getInstance().getAppContext()));
                jso.put("imsi", DeviceUtils.getImsi(BasicConfig.getInstance().getAppContext()));
                //Mac
                jso.put("deviceMac", NetworkUtils.getMacAddress(BasicConfig.getInstance().getAppContext()));
                jso.put("hdid", HiidoStatisticCore.getInstance().getHdid());
                LogHelper.logDebug(this, "web get app info:"+jso);
                if (null != callback){
                    LogHelper.logDebug(this, "web get app info:"+jso);
                    callback.invokeCallback(jso.toString());
                }
                return jso.toString();
            } catch (Exception exp) {
                LogHelper.logError(this, exp);
            }
            com.google.gson.JsonNull jso = com.google.gson.JsonNull.INSTANCE;
            return JsonParser.toJson(jso);
        }
    };

    private IApiMethod environmentMethod = new IApiMethod() {
        @Override
        public String invoke(String params, IJSCallback callback) {
            String jso = WebUtils.getEnvName();
            LogHelper.logVerbose("DeviceModule" , "environment1:" +jso);
            if(null != callback) {
                callback.invokeCallback(JsonParser.toJson(jso));
            }
            return JsonParser.toJson(jso);
        }
    };

    private int getNetworkStatus() {
        int curNetworkType = NetworkUtils.getNetworkTypeCode(BasicConfig.getInstance().getAppContext());
        // 网络类型映射为状态码：1 -> 1，2/3/4 -> 2，其余 -> 0
        int status = 0;
        if (curNetworkType == 1) {
            status = 1;

        } else if(curNetworkType == 2 || curNetworkType == 3 || curNetworkType == 4) {
            status = 2;

        }
        return status;

    }

    /**
     * Compares the operator string exactly and case-sensitively, so "cmcc" falls to 65535. Codes 1
     * to 3 line up with the names chosen in getCarrierName, so both must change together when a
     * carrier is added.
     */
    private int getCarrierType() {
        String carrier = NetworkUtils.getOperatorName(BasicConfig.getInstance().getAppContext());
        if (carrier.equals("CMCC")) {//移动
            return 1;
        } else if (carrier.equals("UNICOM")) {//联通
            return 2;
        } else if (carrier.equals("CTL")) {//电信
            return 3;
        } else {//未知
            return 65535;
        }
    }

    /**
     * Reads the operator again instead of reusing getCarrierType, and keeps the 未知 default for any
     * unmatched value.
     */
    private String getCarrierName() {
        String carrier = NetworkUtils.getOperatorName(BasicConfig.getInstance().getAppContext());
        String carrierName = "未知";//默认为未知
        if (carrier.equals("CMCC")) {//移动
            carrierName = "中国移动";

        } else if (carrier.equals("UNICOM")) {//联通
            carrierName = "中国联通";

        } else if (carrier.equals("CTL")) {//电信
            carrierName = "中国电信";

        }
        return carrierName;
    }
}
