/*
 * Chooses the heartbeat ping interval for the push connection and adapts it while the screen is
 * off. After more than four successful pings with the screen off, it probes upward in steps (by
 * default 10 s, from 30 s toward 270 s) and passes each new period to PushService. A change of AP
 * IP restarts probing from the minimum, while a reconnect to the same AP IP stops probing and
 * backs off one step. The backed-off value becomes mStablePingInterval, which the next successful
 * ping reports to the server if connected. setPushService must be called first, because the ping
 * methods read PowerManager through it.
 */
package com.yy.pushsvc;

import android.content.Context;
import android.os.PowerManager;

import com.yy.pushsvc.msg.PushReqReportInfo;
import com.yy.pushsvc.sm.StateConnected;
import com.yy.pushsvc.util.AppPackageUtil;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.StringUtil;

public class PushPingMgr
{

	/**
	 * getPingInterval uses the screen-on interval while the count is below 4, and
	 * increasePingSuccTimes grows the interval only above 4, so growth starts at the fifth
	 * success.
	 */
	private long minIntervalPingTimes = 4; // 连续成功此次数前ping的间隔保持不变

	private long mPingSuccTimes;

	private long mPingIntervalScreenOn = 30 * 1000; // 屏幕开启时
	private long mMinPingInterval = 30 * 1000;
	private long mMaxPingInterval = 270 * 1000;
	// mCurPingInterval并不总是与实际Ping时间间隔一致
	private long mCurPingInterval = mMinPingInterval;
	private long mPingIntervalStep = 10 * 1000;
	private boolean mProbingPingInterval = true; // true表示当前正在探测ping间隔

	private long mPingBackOffWhenNotProbing = 10 * 1000; // 非探测状态下ping间隔的回退量

	// 稳定的Ping间隔, 值为-1时表示暂无待上报的值
	private long mStablePingInterval = -1;

	private int mMaxReconnectTimes = 3;
	private int mReconnectTimes = 0;

	private String mApIP; // 前一次的AP IP

	private PushService mPushService;
	private boolean mStartProbingPingInterval;

	private PushPingMgr()
	{
	}

	private static PushPingMgr mInstance;

	public static PushPingMgr getInstance()
	{
		if (mInstance == null)
		{
			mInstance = new PushPingMgr();
		}
		return mInstance;
	}

	public void setPushService(PushService service)
	{
		mPushService = service;
	}

	public void setApIP(String apip)
	{
		// Only stores the IP on the first call; a null argument clears the stored IP, so the next
		// call again only stores.
		if (apip != null && mApIP != null)
		{
			if (apip.equals(mApIP) == false)
			{
				PushLog.inst().log("PushPingMgr.setApIP ap ip changed");
				// The step below the current, unconfirmed interval counts as stable; for example,
				// probing at 60 s with a 10 s step records 50 s.
				long lastPingInterval = mCurPingInterval - mPingIntervalStep;
				if (lastPingInterval >= mMinPingInterval)
					mStablePingInterval = lastPingInterval;
				mProbingPingInterval = true; // 因为AP IP变了，重新去找最佳的ping间隔

				mStartProbingPingInterval = false;

				// 重置pingSuccTimes
				mPingSuccTimes = 0;

				// 从最小间隔重新开始探测
				mCurPingInterval = mMinPingInterval;
			} else if (apip.equals(mApIP))
			{
				mProbingPingInterval = false;
				mReconnectTimes += 1;

				// AP IP不变, 回退一个步进作为当前间隔
				long lastPingInterval = mCurPingInterval - mPingIntervalStep;
				if (lastPingInterval >= mMinPingInterval)
					mStablePingInterval = lastPingInterval;

				PushLog.inst().log("PushPingMgr.setApIP ap ip not changed lastPingInterval=" + lastPingInterval + ", mMinPingInterval=" + +mMinPingInterval + ", mCurPingInterval=" + mCurPingInterval);
				// Example: current 40 s with a 10 s step becomes 30 s; current 30 s gives 20 s,
				// which is clamped to the 30 s minimum, and the stable value is not updated
				// because 20 < 30.
				if (lastPingInterval <= mMinPingInterval)
					mCurPingInterval = mMinPingInterval;
				else
					mCurPingInterval = lastPingInterval;
			} else
			{
				PushLog.inst().log("PushPingMgr.setApIP, ap ip=" + mApIP + ", mCurPingInterval=" + mCurPingInterval);
			}
		}

		mApIP = apip;
	}

	public void setMinPing(long minPingInterval)
	{
		mMinPingInterval = minPingInterval;
	}

	public void setPingStep(long step)
	{
		mPingIntervalStep = step;
	}

	public void increasePingSuccTimes()
	{
		mPingSuccTimes++;

		// A pending stable value is sent once, then reset to -1 so it is not sent again.
		if (mStablePingInterval != -1)
		{
			reportStablePingIntervalToSrv(mStablePingInterval);
			mStablePingInterval = -1;
		}

		// 仅在屏幕熄灭且处于探测状态时逐步增大ping间隔
		try
		{
			PowerManager pm = (PowerManager) mPushService.getSystemService(Context.POWER_SERVICE);

			// With the defaults, the fifth success with the screen off while probing moves 30 s to
			// 40 s; the 24th such step reaches 270 s.
			if (mPingSuccTimes > minIntervalPingTimes && mProbingPingInterval == true && pm.isScreenOn() == false)
			{
				mStartProbingPingInterval = true;

				mCurPingInterval += mPingIntervalStep;

				if (mCurPingInterval >= mMaxPingInterval)
				{
					mProbingPingInterval = false;
					mCurPingInterval = mMaxPingInterval;

					mStablePingInterval = mCurPingInterval; // 由于增到最大值，以MAX作为稳健值
				}

				// 仅在屏幕关闭状态才会改变ping的时间间隔
				if (mCurPingInterval != mMaxPingInterval)
					mPushService.screenOffReceivePongChangePingTimerTaskPeriod(mCurPingInterval);
				else
					mPushService.screenOffReceivePongChangePingTimerTaskPeriod(mCurPingInterval - mPingBackOffWhenNotProbing);
			}
		} catch (Exception e)
		{
			PushLog.inst().log("PushPingMgr.increasePingSuccTimes, error: " + StringUtil.exception2String(e));
		}
	}

	public long getPingInterval()
	{
		try
		{
			PowerManager pm = (PowerManager) mPushService.getSystemService(Context.POWER_SERVICE);

			// 屏幕点亮或成功次数不足时，使用亮屏间隔
			if (pm.isScreenOn() == true || mPingSuccTimes < minIntervalPingTimes)
				return mPingIntervalScreenOn;
			// 探测中, 保持当前间隔
			if (mProbingPingInterval == true)
				return mCurPingInterval;
			// 非探测状态, 回退间隔
			long backOffPingInterval = mCurPingInterval - mPingBackOffWhenNotProbing;

			// Clamps the back-off at the minimum; for example, current 30 s minus 10 s gives 20 s,
			// and 30 s is returned.
			return backOffPingInterval < mMinPingInterval ? mMinPingInterval : backOffPingInterval;
		} catch (Exception e)
		{
			PushLog.inst().log("PushPingMgr.getPingInterval, error: " + StringUtil.exception2String(e));

			// Any failure, such as no PushService set, falls back to the 30 s screen-on interval.
			return mPingIntervalScreenOn;
		}
	}

	public boolean isProbingPingInterval()
	{
		return mProbingPingInterval;
	}

	public boolean isCurrentPingIntervalMax()
	{
		return mCurPingInterval == mMaxPingInterval;
	}

	// true表示已达到最大重连次数
	public boolean maxReconnectTimes()
	{
		return mReconnectTimes >= mMaxReconnectTimes;
	}

	public boolean startProbingPingInterval()
	{
		return mStartProbingPingInterval;
	}

	public void reportStablePingIntervalToSrv(long interval)
	{
		// Skips the -1 sentinel and any other non-positive value.
		if (interval <= 0)
			return; 

		// Sends only while connected; otherwise the value is lost, because increasePingSuccTimes
		// has already cleared it.
		if (mPushService.getState() instanceof StateConnected) 
		{
			PushReqReportInfo msg = new PushReqReportInfo();
			msg.mAppID = AppPackageUtil.getAppKey(mPushService);
			msg.mVersion = CommonHelper.getVersion();
			if (mPushService.getTokenID() == null)
				msg.mToken = "".getBytes();
			else
				msg.mToken = mPushService.getTokenID().getBytes();
			msg.mReportInfos.put("StablePingInterval", "" + interval);

			mPushService.getNetworkTransceiver().sendRequest(25, msg.marshall());
		}
	}
}
