/*
 * Holds constants for the media-meta services: a team-PK team type and business name strings, used
 * to pick a special link-mic config key, and two JSON fallback configs that
 * ForPublishEncodeMeta.getDefaultConfig parses in place of a server response. The default
 * resolution JSON sets resolutionModifyInterval to 10 and lists two gears. Key 1 is 368x640 at
 * rate 800, and key 2 is 544x960 at rate 1200 with isDefault 1. Each gear has modifyConfig bounds
 * for size, code rate and frame rate. The default hardware-encoder JSON lists blacklisted codecs
 * and device models.
 */
package com.yy.yylivekit.services;

public class Constants {
    /**
     * ForLinkMicEncodeMetaOfSpecialBiz compares its teamType with this value. Only when teamType
     * equals 91 and the business name equals AppYY does the link-mic request use the key
     * mob_team_pk.
     */
    public static final int kLianMaiTeamPk = 91;
    public static final int StreamQueryMin = 3;

    public static final int StreamQueryMax = 9701;


    public static final String AppYiJian = "yym101and";
    /**
     * Compared with Env's business name in ForLinkMicEncodeMetaOfSpecialBiz; only a match here,
     * together with the team-PK type, switches the link-mic config key.
     */
    public static final String AppYY = "yymand";

    /**
     * 默认的分辨率上下行列表
     */
    public static final String DefaultResolution = "{\"anchor\":{\n" +
            "    \"entEncode\":1,\n" +
            "    \"bframeswitch\": 0,\n" +
            "    \"resolutionModifyInterval\":10,\n" +
            "    \"resolution2\":[\n" +
            "        {\n" +
            "            \"key\":1,\n" +
            "            \"width\":368,\n" +
            "            \"height\":640,\n" +
            "            \"codeRate\":800,\n" +
            "            \"currate\":800,\n" +
            "            \"frameRate\":24,\n" +
            "            \"isDefault\":0,\n" +
            "            \"meiyan\":\"\",\n" +
            "            \"encode_id\":200,\n" +
            "            \"param\":\"\",\n" +
            "            \"modifyConfig\":[\n" +
            "                {\n" +
            "                    \"width\":368,\n" +
            "                    \"height\":640,\n" +
            "                    \"minCodeRate\":200,\n" +
            "                    \"maxCodeRate\":800,\n" +
            "                    \"minFrameRate\":15,\n" +
            "                    \"maxFrameRate\":24\n" +
            "                }\n" +
            "            ]\n" +
            "        },\n" +
            "        {\n" +
            "            \"key\":2,\n" +
            "            \"width\":544,\n" +
            "            \"height\":960,\n" +
            "            \"codeRate\":1200,\n" +
            "            \"currate\":1200,\n" +
            "            \"frameRate\":24,\n" +
            "            \"isDefault\":1,\n" +
            "            \"meiyan\":\"\",\n" +
            "            \"encode_id\":200,\n" +
            "            \"param\":\"\",\n" +
            "            \"modifyConfig\":[\n" +
            "                {\n" +
            "                    \"width\":368,\n" +
            "                    \"height\":640,\n" +
            "                    \"minCodeRate\":200,\n" +
            "                    \"maxCodeRate\":1000,\n" +
            "                    \"minFrameRate\":15,\n" +
            "                    \"maxFrameRate\":24\n" +
            "                },\n" +
            "                {\n" +
            "                    \"width\":544,\n" +
            "                    \"height\":960,\n" +
            "                    \"minCodeRate\":600,\n" +
            "                    \"maxCodeRate\":1200,\n" +
            "                    \"minFrameRate\":15,\n" +
            "                    \"maxFrameRate\":24\n" +
            "                }\n" +
            "            ]\n" +
            "        }\n" +
            "    ]\n" +
            "}}";
    /**
     * 默认的黑名单
     */
    public static final String DefaultHwEncoder = "{\"anchor\":{\"blackCodec\":[\"OMX.IMG.TOPAZ.VIDEO.Encoder\"],\"blackModel\":[\"SM-N9006\",\"SM-N900\",\"Moto X Pro\",\"HM 2A\",\"Lenovo A938t\",\"HUAWEI P7-L09\",\"HUAWEI P7-L07\",\"L39u\",\"Lenovo A788t\",\"Coolpad 8720L\",\"Coolpad 8705\",\"vivo X5Pro D\",\"SCL-CL00\",\"GT-I9300\",\"HS-X8T\",\"vivo V3M A\",\"vivo X5L\"]}}";
}
