/*
 * Text helpers for hex decoding, IP checks, empty checks on strings and JSON text, reading a
 * stream to a string, and testing whether a class name is an Activity.
 */
package com.yy.pushsvc.util;

import android.app.Activity;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * 将16进制的字符串转换为byte数组，非字母数字的字符直接忽略<br/>
     * 因此这个方法也可以将非法的16进制字符串进行转换
     *
     * @param src 需要转换的byte字符串
     * @return 返回转换后的byte数组
     */
    @SuppressWarnings("boxing")
    public static byte[] hexStringConvert(byte[] src) {
        // Sized for the worst case of one byte per input character; an exact-length copy is made
        // at the end.
        byte[] ret = new byte[src.length];
        int retLen = 0;
        boolean highBit = true;
        byte highData = 0;
        for (int i = 0; i < src.length; i++) {
            int normalized = src[i];
            // 0-9=>0-9
            if (normalized >= '0' && normalized <= '9') {
                normalized -= '0';
            }
            // 'a'-'z'=>10-35
            else if (normalized >= 'a' && normalized <= 'z') {
                // Letters map to 10-35, beyond one hex digit, and only the low four bits survive,
                // so "zz" (35, 35) decodes to 0x33.
                normalized -= 'a';
                normalized += 10;
            }
            // 'A'-'Z'=>10-35
            else if (normalized >= 'A' && normalized <= 'Z') {
                normalized -= 'A';
                normalized += 10;
            } else {
                continue;// 不符合规则直接跳过，而不报错
            }
            // Characters pair up as high then low nibble: "1a-2b" skips the dash and yields 0x1A,
            // 0x2B, and an odd final digit is dropped.
            if (highBit) {
                // 需要记录高位
                highData = (byte) (normalized << 4);
                highBit = false;
            } else {
                // 需要拼凑
                ret[retLen++] = (byte) (((byte) (normalized & 0x0F) | highData) & 0xFF);
                highBit = true;
                highData = 0x00;
            }
        }
        byte[] realRet = new byte[retLen];
        for (int i = 0; i < retLen; i++) {
            realRet[i] = ret[i];
        }
        return realRet;
    }

    /**
     * 去除字符串中的空格、回车、换行符、制表符
     */
    private static String removeAll(String str) {
        String resultStr = "";
        Pattern p = Pattern.compile("\\s*|\t|\r|\n");
        Matcher m = p.matcher(str);
        resultStr = m.replaceAll("");
        return resultStr;
    }

    /**
     * 判断ip地址的合法性
     *
     * @param ip
     * @return
     */
    public static boolean isIp(String ip) {
        // ip must be non-null; a null reaches the matcher and throws NullPointerException.
        ip = removeAll(ip);
        if (ip.matches("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}")) {
            String s[] = ip.split("\\.");
            if (Integer.parseInt(s[0]) < 255)
                if (Integer.parseInt(s[1]) < 255)
                    if (Integer.parseInt(s[2]) < 255)
                        if (Integer.parseInt(s[3]) < 255)
                            return true;
        }
        return false;
    }

    /**
     * 对字符串做是否为null或者为空判断
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.equals("");
    }

    public static String exception2String(Throwable t) {
        return Log.getStackTraceString(t);
    }

    /**
     * 读入数据流并转换为String
     */
    public static String inStream2String(InputStream is) throws Exception {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        // Reads to end of stream in 1 KB chunks, then closes the caller's stream itself.
        while ((len = is.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        is.close();

        byte[] byteArray = baos.toByteArray();
        baos.close();

        // Decodes with the platform default charset.
        return new String(byteArray);
    }

    //判断json串是否为空
    public static boolean isNullJSON(String jsonString){
        // Only the exact text "{}" after trimming counts as empty; "{ }" with an inner space does
        // not.
        return jsonString == null || jsonString.trim().equals("{}");
    }

    public static boolean isActivityPath(String fullClassName){
        boolean ret = false;
        try {
            if (!isNullOrEmpty(fullClassName)) {
                // Class.forName loads and initializes the class; an unknown name throws
                // ClassNotFoundException, which is caught, so the result is false.
                Class<?> localClass = Class.forName(fullClassName);
                ret = Activity.class.isAssignableFrom(localClass);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return ret;
    }
}
