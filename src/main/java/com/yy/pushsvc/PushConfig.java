/*
 * Keeps push settings in the private SharedPreferences file PushConfig, falling back to the
 * default preferences if that file cannot be opened. The token and device ID are held in memory
 * only. Every getter catches all errors and returns 0, an empty string or, for a missing key, its
 * default. Every setter swallows errors, and only the apply-based ones log them.
 */
package com.yy.pushsvc;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.util.Log;

import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.TimeUtil;

public class PushConfig
{
	private final static String TAG = "PushConfig";

	/**
	 * Eager singleton: getPushConfig always returns this one instance, so the token and device ID
	 * fields are shared process-wide.
	 */
	private final static PushConfig pushConfig = new PushConfig();

	public static PushConfig getPushConfig() {
		return pushConfig;
	}

	private final static String APP_FIRST_RUN_TIME = "appFirstRunTime";

	private final static String LOCAL_PUSH_CONFIG = "localPushConfig";

	private final static String PUSH_USE_IPV6 = "pushUseIpv6";

	private final static String PUSH_DELAY_SHOW_FLAG = "pushDelayShowFlag";

	private final static String PUSH_MAXBROAD = "maxbroad";

	private final static String PUSH_ENVIROMETN = "pushEnviroment";

	//debug专用.
	private final static String PUSH_DEBUG_APPKEY = "pushDebugAppkey";
	private final static String PUSH_DEBUG_AUTH_UNI_TICKET = "pushDebugAuthTicket";
	private final static String PUSH_DEBUG_REG_UNI_TICKET = "pushDebugRegTicket";

	private final static String LOCAL_LOG_CONFIG = "locallogConfig";

	private final static String PUSH_SVC_KEEP_CONN = "pushSvcKeepConn";

	private static SharedPreferences getSharedPreferences(Context context)
	{
		try
		{
			// If opening the named file throws, the default preferences are used, so values read
			// or written then come from a different store.
			return context.getSharedPreferences("PushConfig", Context.MODE_PRIVATE);
		}
		catch (Throwable e)
		{
			return PreferenceManager.getDefaultSharedPreferences(context);
		}
	}

	public int getLocalPushConfig(Context context)
	{
		try
		{
			SharedPreferences shared =  getSharedPreferences(context);
			int data = shared.getInt(LOCAL_PUSH_CONFIG, 0);
			return data;
		}
		catch (Throwable e)
		{

		}

		return 0;
	}

	public void setLocalPushConfig(Context context , int config)
	{
		try
		{
			Editor editor = getSharedPreferences(context).edit();
			editor.putInt(LOCAL_PUSH_CONFIG, config);
			// apply updates the in-memory values at once and queues the disk write, returning
			// without waiting for it.
			editor.apply();
		}
		catch (Throwable e)
		{
			PushLog.inst().log(TAG + "- setLocalPushConfig: " + Log.getStackTraceString(e));
		}
	}

	public int getPushUseIpv6(Context context)
	{
		try
		{
			SharedPreferences shared =  getSharedPreferences(context);

			int data = shared.getInt(PUSH_USE_IPV6, 0);

			return data;
		}
		catch (Throwable e)
		{
		}
		return 0;
	}
	/**
	 * 配置连接uni时否使用IPV6
	 */
	public void setPushUseIpv6(Context context , int config)
	{
		try
		{
			Editor editor = getSharedPreferences(context).edit();
			editor.putInt(PUSH_USE_IPV6, config);
			editor.apply();
		}
		catch (Throwable e)
		{
			PushLog.inst().log(TAG + "- setPushUseIpv6: " + Log.getStackTraceString(e));
		}
	}

	public int getPushDelayShowFlag(Context context)
	{
		try
		{
			SharedPreferences shared =  getSharedPreferences(context);

			int data = shared.getInt(PUSH_DELAY_SHOW_FLAG, 0);

			return data;
		}
		catch (Throwable e)
		{
		}
		return 0;
	}
	/**
	 * 配置消息显示模式（立即显示或者停留后显示）
	 */
	public void setPushDelayShowFlag(Context context , int config)
	{
		try
		{
			Editor editor = getSharedPreferences(context).edit();
			editor.putInt(PUSH_DELAY_SHOW_FLAG, config);
			editor.apply();
		}
		catch (Throwable e)
		{
			PushLog.inst().log(TAG + "- setPushDelayShowFlag: " + Log.getStackTraceString(e));
		}
	}

	public long getMaxBroadId(Context context)
	{
		try
		{
			SharedPreferences shared =  getSharedPreferences(context);

			long data = shared.getLong(PUSH_MAXBROAD, 0);

			return data;
		}
		catch (Throwable e)
		{

		}
		return 0;
	}

	public void setMaxBroadId(Context context , long maxbroad)
	{
		try
		{
			// The stored broadcast ID only grows: with 10 stored, 7 is ignored and 12 replaces it.
			// resetMaxBroadId is the only way back to 0.
			if(maxbroad > getMaxBroadId(context))
			{
				Editor editor = getSharedPreferences(context).edit();
				editor.putLong(PUSH_MAXBROAD, maxbroad);
				editor.apply();
			}
		}
		catch (Throwable e)
		{
			PushLog.inst().log(TAG + "- setMaxBroadId: " + Log.getStackTraceString(e));
		}
	}

	public int getPushEnv(Context context)
	{
		try
		{
			SharedPreferences shared =  getSharedPreferences(context);

			int data = shared.getInt(PUSH_ENVIROMETN, 0);

			return data;
		}
		catch (Throwable e)
		{
		}
		return 0;
	}

	public void  setPushEnv(Context context , int env)
	{
		try
		{
			Editor editor = getSharedPreferences(context).edit();
			editor.putInt(PUSH_ENVIROMETN, env);
			// commit writes synchronously, and its boolean result is ignored here; errors in this
			// setter are not logged.
			editor.commit();

		}
		catch (Throwable e)
		{
		}
	}

	public int getDebugAppkey(Context context , int defaultAppkey)
	{
		try
		{
			SharedPreferences shared =  getSharedPreferences(context);

			// A missing key yields defaultAppkey, but an exception yields 0, not the default.
			int data = shared.getInt(PUSH_DEBUG_APPKEY, defaultAppkey);

			return data;
		}
		catch (Throwable e)
		{
		}
		return 0;
	}

	public void setDebugAppkey(Context context , int appkey)
	{
		try
		{
			Editor editor = getSharedPreferences(context).edit();
			editor.putInt(PUSH_DEBUG_APPKEY, appkey);
			editor.commit();

		}
		catch (Throwable e)
		{
		}
	}

	public String getDebugAuthUniTicket(Context context , String defaultticket)
	{
		try
		{
			SharedPreferences shared =  getSharedPreferences(context);

			// A missing key yields defaultticket; an exception yields an empty string.
			String data = shared.getString(PUSH_DEBUG_AUTH_UNI_TICKET, defaultticket);

			return data;
		}
		catch (Throwable e)
		{
		}
		return "";
	}

	public void setDebugAuthUniTicket(Context context , String ticket)
	{
		try
		{
			Editor editor = getSharedPreferences(context).edit();
			editor.putString(PUSH_DEBUG_AUTH_UNI_TICKET, ticket);
			editor.commit();

		}
		catch (Throwable e)
		{
		}
	}

	public String getLogConfig(Context context , String defaultconfig)
	{
		try
		{
			SharedPreferences shared =  getSharedPreferences(context);

			String data = shared.getString(LOCAL_LOG_CONFIG, defaultconfig);

			return data;
		}
		catch (Throwable e)
		{
		}
		return "";
	}

	public void setLogConfig(Context context , String logconfig)
	{
		try
		{
			Editor editor = getSharedPreferences(context).edit();
			editor.putString(LOCAL_LOG_CONFIG, logconfig);
			editor.commit();

		}
		catch (Throwable e)
		{
		}
	}

	public String getDebugRegUniTicket(Context context , String defaultticket)
	{
		try
		{
			SharedPreferences shared =  getSharedPreferences(context);

			String data = shared.getString(PUSH_DEBUG_REG_UNI_TICKET, defaultticket);

			return data;
		}
		catch (Throwable e)
		{
		}
		return "";
	}

	public void setDebugRegUniTicket(Context context , String ticket)
	{
		try
		{
			Editor editor = getSharedPreferences(context).edit();
			editor.putString(PUSH_DEBUG_REG_UNI_TICKET, ticket);
			editor.commit();

		}
		catch (Throwable e)
		{
		}
	}

	public void resetMaxBroadId(Context context)
	{
		try
		{
			Editor editor = getSharedPreferences(context).edit();
			// Writes 0 directly, bypassing the only-increase check in setMaxBroadId.
			editor.putLong(PUSH_MAXBROAD, 0);
			editor.apply();
		}
		catch (Throwable e)
		{
			PushLog.inst().log(TAG + "- resetMaxBroadId: " + Log.getStackTraceString(e));
		}
	}

	public void clearDebugData(Context context)
	{
		try
		{
			Editor editor = getSharedPreferences(context).edit();
			// Removing the three debug keys makes their getters fall back to the callers' defaults
			// again.
			editor.remove(PUSH_DEBUG_APPKEY);
			editor.remove(PUSH_DEBUG_AUTH_UNI_TICKET);
			editor.remove(PUSH_DEBUG_REG_UNI_TICKET);
			editor.apply();
	    }
	    catch (Throwable e)
	    {
		    PushLog.inst().log(TAG + "- clearDebugData: " + Log.getStackTraceString(e));
	    }
    }

	public void setPushSvcKeepConn(Context context , int keepconn)
	{
		try
		{
			Editor editor = getSharedPreferences(context).edit();
			editor.putInt(PUSH_SVC_KEEP_CONN, keepconn);
			editor.apply();
		}
		catch (Throwable e)
		{
			PushLog.inst().log(TAG + "- setPushSvcKeepConn: " + Log.getStackTraceString(e));
		}
	}

	public int getPushSvcKeepConn(Context context)
	{
		try
		{
			SharedPreferences shared =  getSharedPreferences(context);
			int data = shared.getInt(PUSH_SVC_KEEP_CONN, 0);
			return data;
		}
		catch (Throwable e)
		{

		}

		return 0;
	}

	/**
	 * Token and device ID live only in these fields and are never written to preferences, so they
	 * are null after a process restart; the arrays are stored by reference.
	 */
	private byte[] mToken;
	private byte[] mDeviceID;

	public void setToken(byte[] token)
	{
		mToken = token;
	}

	public byte[] getToken()
	{
		return mToken;
	}

	public void setDeviceID(byte[] id)
	{
		mDeviceID = id;
	}

	public byte[] getDeviceID()
	{
		return mDeviceID;
	}

	public long getAppFirstRunTime(Context context)
	{
		try
		{
			SharedPreferences shared =  getSharedPreferences(context);

			// Returns 0 when no first-run time has been stored.
			long data = shared.getLong(APP_FIRST_RUN_TIME, 0L);

			return data;
		}
		catch (Throwable e)
		{

		}
		return 0;
	}

	public void setAppFirstRunTime(Context context , long time)
	{
		try
		{
			Editor editor = getSharedPreferences(context).edit();
			// Overwrites any earlier value unconditionally; the log line formats the time with
			// TimeUtil.millsecToDate.
			editor.putLong(APP_FIRST_RUN_TIME, time);
			editor.apply();

			PushLog.inst().log(TAG + "- setAppFirstRunTime: v=" + TimeUtil.millsecToDate(time));
		}
		catch (Throwable e){
			PushLog.inst().log(TAG + "- setAppFirstRunTime: " + Log.getStackTraceString(e));
		}
	}
}
