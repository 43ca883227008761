/*
 * Holds shared constants: two activity names, the string keys that values are passed under, and
 * two retry schedules whose entries are intervals in milliseconds.
 */
package com.platform.riskcontrol.sdk.core.common.constants;

import java.util.ArrayList;
import java.util.Collections;

public class RetryConfig {


	/**
	 * the Activity name
	 */
	public static final class ActivityNames {
		public static String riskDialogActivity = "com.platform.riskcontrol.dialogactivity2";
		public static String nativeActivity = "com.platform.riskcontrol.nativeactivity";
	}

	/**
	 * the ParamKeys
	 */
	public static final class ParamKeys {
		public static String resultReceiver = "result_receiver";
		public static String reqState = "reqstate";
		public static String verifyCode = "verifyCode";
		/**
		 * Each key is the exact string written and read, so changing a value such as responeCode
		 * changes which entry is looked up.
		 */
		public static String responseCode = "responeCode";
		public static String responseMsg = "responeMsg";
		public static String function = "function";
		public static String riskKey = "riskkey";
		public static String riskToken = "risktoken";
		public static String height = "height";
		public static String url = "url";
		public static String challengeTime = "challengetime";
		public static String h5VerifyFailCount = "h5VerifyFailCount";
		public static String h5UpdateCount = "h5UpdateCount";
		public static String h5PageLoadTime = "h5PageLoadTime";
		public static String h5PageLoadStatus = "h5PageLoadStatus";
		public static String h5RuntimeError = "h5RuntimeError";
		public static String h5SyntaxError = "h5SyntaxError";
		public static String h5CrashError = "h5CrashError";
	}

	/**
	 * Twelve entries of 5 * 1000 = 5000 ms each, which comes to 60 seconds if every interval is
	 * used.
	 */
	public static ArrayList<Integer> shortRetryIntervals = new ArrayList<>(Collections.nCopies(12, 5 * 1000));

	/**
	 * Five entries of 10000 ms, 50 seconds in all; ServiceDataSender keeps a separate list with
	 * the same values.
	 */
	public static ArrayList<Integer> longRetryIntervals = new ArrayList<>(Collections.nCopies(5, 10 * 1000));
}
