/*
 * Carries one anchor authorization outcome: a result code, the authorized cid and message,
 * candidate cids mapped to names, and optional extra key-value data from which the review-fee
 * status and notice are read.
 */
package com.cynelix.core.mobilelive;

import com.yy.common.yyp.Uint64;

import java.util.Map;

public class AnchorAuthResult {

    public int result;
    private long authCid;
    private String authMsg;
    public Map<Uint64, String> chooseCidMap;//选择cid card-cardName
    public Map<String, String> extend;
    public String reviewFeeStatus;
    public String reviewFeeNotify;

    public static String reviewFeeWarnCode = "400"; //开播警告
    public static String reviewFeeRetryCode = "301"; //审核费规则异常 重试


    /**
     * Leaves extend, reviewFeeStatus and reviewFeeNotify null.
     */
    public AnchorAuthResult(int result, long authCid, String authMsg, Map<Uint64, String> chooseCidMap) {
        this.result = result;
        this.authCid = authCid;
        this.authMsg = authMsg;
        this.chooseCidMap = chooseCidMap;
    }

    public AnchorAuthResult(int result, long authCid, String authMsg, Map<Uint64, String> chooseCidMap,Map<String, String> extend) {
        this.result = result;
        this.authCid = authCid;
        this.authMsg = authMsg;
        this.chooseCidMap = chooseCidMap;
        this.extend = extend;
        // extend must be non-null here, because parseReviewFee calls get on it directly.
        parseReviewFee(extend);
    }

    private void parseReviewFee(Map<String, String> extend) {
        // With a standard Map, an absent key yields null, so a missing key leaves the matching
        // field null.
        reviewFeeStatus = extend.get("reviewFeeStatus");
        reviewFeeNotify = extend.get("reviewFeeNotify");
    }

    public long getAuthCid() {
        return authCid;
    }

    public String getAuthMsg() {
        return authMsg;
    }


    @Override
    public String toString() {
        // The two review-fee fields are not printed.
        return "AnchorAuthResult{" +
                "result=" + result +
                ", authCid=" + authCid +
                ", authMsg='" + authMsg + '\'' +
                ", chooseCidMap=" + chooseCidMap +
                ", extend=" + extend +
                '}';
    }
}
