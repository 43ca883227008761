/*
 * Reads resultStatus, result and memo from an Alipay result given either as a Map with those keys
 * or as a string of key={value} parts separated by semicolons. Other input types and unknown keys
 * leave the fields null. PayCore uses the status and memo to choose the code it reports.
 */
package com.cynelix.core.pay;

import android.text.TextUtils;

import java.util.Map;

public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    @SuppressWarnings("unused")
    public PayResult(Object rawResult) {

        if (rawResult instanceof String) {
            parseString((String) rawResult);
        } else if (rawResult instanceof Map) {
            parseMap((Map<String, String>) rawResult);
        }
    }

    private void parseString(String rawResult) {

        if (TextUtils.isEmpty(rawResult))
            return;

        // For "resultStatus={9000};memo={ok}", the split gives two parts. Each value is the text
        // between key={ and that part's last '}', so the status becomes 9000 and the memo becomes
        // ok.
        String[] resultParams = rawResult.split(";");
        for (String resultParam : resultParams) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = extractField(resultParam, "resultStatus");
            }
            if (resultParam.startsWith("result")) {
                result = extractField(resultParam, "result");
            }
            if (resultParam.startsWith("memo")) {
                memo = extractField(resultParam, "memo");
            }
        }
    }

    private void parseMap(Map<String, String> mapResult) {
        if (mapResult == null) {
            return;
        }

        // Unknown keys are ignored, and a missing key leaves its field null.
        for (String key : mapResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = mapResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = mapResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = mapResult.get(key);
            }
        }

    }

    @Override
    public String toString() {
        return "PayResult{" +
                "resultStatus='" + resultStatus + '\'' +
                ", result='" + result + '\'' +
                ", memo='" + memo + '\'' +
                '}';
    }

    /**
     * Takes the text from just after field={ up to the last '}' in the part, so "memo={a}b}"
     * yields "a}b".
     */
    private String extractField(String rawResult, String field) {
        String flag = field + "={";
        return rawResult.substring(rawResult.indexOf(flag) + flag.length(),
                rawResult.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
