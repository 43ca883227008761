package com.platform.riskcontrol.sdk.core.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.platform.riskcontrol.sdk.core.model.ChallengeJsonInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChallengeInfoResponseTest {
    private final List<Integer> codes = new ArrayList<>();

    private ChallengeInfoResponse parse(String message) {
        return new ChallengeInfoResponse(message, (verifyCode, resultCode) -> codes.add(resultCode));
    }

    private static String challenge(String cainfo, String extjson) throws Exception {
        return new JSONObject().put("cainfo", cainfo).put("extjson", extjson)
                .put("uiheight", 320).put("uiwidth", 280).put("rid", 1001).toString();
    }

    @Test
    public void challengeIsReadFromBothNestedObjects() throws Exception {
        String cainfo = new JSONObject().put("h5mode", "web").put("methods", 3).put("h5modeval", "slide")
                .put("type", "1").put("reqstate", "state-1").toString();
        String extjson = new JSONObject().put("appId", "app").put("deviceId", "dev").put("ip", "ip")
                .put("lang", "zh").put("purpose", "login").put("uid", "42").toString();

        ChallengeJsonInfo info = parse(challenge(cainfo, extjson)).challengeJsonInfo;

        assertEquals("3", info.methods);
        assertEquals("state-1", info.reqState);
        assertEquals("42", info.uid);
        assertEquals(320, info.uiHeight);
        assertEquals("1001", info.ruleId);
        assertEquals(0, codes.size());
    }

    @Test
    public void emptyMessageChallengeOrBadJsonFailsWithMinusThree() throws Exception {
        parse("");
        parse(challenge("", ""));
        assertEquals(2, codes.size());
        assertEquals(-3, (int) codes.get(0));
        assertEquals(-3, (int) codes.get(1));

        ChallengeJsonInfo info = parse("{\"cainfo\":\"x\"}").challengeJsonInfo;
        assertEquals(3, codes.size());
        assertEquals(-3, (int) codes.get(2));
        assertNull(info);
    }
}
