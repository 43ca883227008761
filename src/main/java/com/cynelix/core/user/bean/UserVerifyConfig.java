/*
 * Gson-mapped holder for a user verification response: an int result and a nested data object with
 * a uid and three status ints. The status ints are read from snake_case JSON keys through
 * @SerializedName, and both classes carry @ProguardKeepClass.
 */
package com.cynelix.core.user.bean;

import com.google.gson.annotations.SerializedName;
import com.yy.common.proguard.ProguardKeepClass;

@ProguardKeepClass
public class UserVerifyConfig {
    /**
     * This stays null when the parsed JSON has no data object.
     */
    public UserVerifyInfo data;
    public int result;

    @ProguardKeepClass
    public class UserVerifyInfo {

        public long uid;
        /**
         * Gson fills this field from the JSON key "real_status" rather than from the field name.
         */
        @SerializedName("real_status")
        public int realStatus;
        @SerializedName("mobile_status")
        public int mobileStatus;
        @SerializedName("fans_status")
        public int fansStatus;


        @Override
        public String toString() {
            // The labels use the JSON key names (real_status and the others) rather than the Java
            // field names.
            return "UserVerifyInfo{" +
                    "uid=" + uid +
                    ", real_status=" + realStatus +
                    ", mobile_status=" + mobileStatus +
                    ", fans_status=" + fansStatus +
                    '}';
        }
    }

    @Override
    public String toString() {
        // data is printed through UserVerifyInfo.toString, or as null when it is absent.
        return "UserVerifyConfig{" +
                "data=" + data +
                ", result=" + result +
                '}';
    }
}
