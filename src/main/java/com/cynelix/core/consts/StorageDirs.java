/*
 * Holds relative directory paths, each under a folder named onepiece and joined with the platform
 * File.separator, plus a set of preference-style key strings and an enabled flag. sdkLogDir is
 * built from logsDir, so it nests one level below it. The key strings and the flag are mutable
 * statics rather than final constants, so any code can reassign them.
 */
package com.cynelix.core.consts;

import java.io.File;

public class StorageDirs {
	public static final String logsDir = "onepiece" + File.separator + "logs";
	/**
	 * Built by string concatenation at class load, so this path is fixed from logsDir's value and
	 * gives logs/sdklog beneath the onepiece folder.
	 */
	public static final String sdkLogDir = logsDir + File.separator + "sdklog";

	public static final String configDir = "onepiece" + File.separator + "config";

	public static final String imageDir = "onepiece" + File.separator + "image";
    public static final String videoDir = "onepiece" + File.separator + "video";
    public static final String musicDir = "onepiece" + File.separator + "music";
    public static final String savedDir = "onepiece" + File.separator + "saved";
	public static final String downloadDir = "onepiece" + File.separator + "download";
	public static final String httpDir = "onepiece" + File.separator + "http";
	public static final String imDir = "onepiece" + File.separator + "im";
	/**
	 * The leading dot makes this a hidden directory on Unix-style file systems such as Android's.
	 */
	public static final String externalSoDir = "onepiece" + File.separator + ".externalso";

	public static boolean enabled = true;
	public static String showMobileLiveAttentionTipKey = "SHOW_MOBILE_LIVE_ATTENTION_TIP";
	public static String mobLiveBulletinHintKey = "MOB_LIVE_BULLETIN_HINT";
	public static String mobLiveBulletinSettingHintKey = "MOB_LIVE_BULLETIN_SETTING_HINT";
	public static String hasShowProtocolKey = "SP_HAS_SHOW_PROTOCOL";
	public static String secKillTabRedKey = "SEC_KILL_TAB_RED";
	public static String goldenLuckyDrawListTabRedKey = "GOLDEN_LUCKY_DRAW_LIST_TAB_RED";
	public static String secKillCreateTabRedKey = "SEC_KILL_CREATE_TAB_RED";
	public static String goldenLuckyDrawTabRedKey = "GOLDEN_LUCKY_DRAW_TAB_RED";
	public static String secKillFunctionKey = "SEC_KILL_FUNCTION";
	public static String firstInAndShowGuideChatTipKey = "FIRST_IN_AND_SHOW_GUIDE_CHAT_TIP";
}
