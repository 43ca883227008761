/*
 * Delivers push-service output to the host app. It shows notification-bar messages, forwards the
 * token to NotificationDispatcher, and sends custom messages plus register, unregister and tag
 * results as broadcasts. All state comes from the PushService given to the constructor, which also
 * fetches the NotificationManager and builds one PendingIntent shared by every notification.
 * sendCustomMsg drops message IDs the service database already holds and records new ones. It then
 * re-enables any registered receiver found disabled and rebroadcasts the extras under the app's
 * own action, within its own package.
 */
package com.yy.pushsvc;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.yy.pushsvc.impl.NotificationDispatcher;
import com.yy.pushsvc.util.AppPackageUtil;
import com.yy.pushsvc.util.PushLog;
import com.yy.pushsvc.util.PushTypeUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

public class Push2AppMsgSender
{
	private PushService mPushSvc;
	private NotificationManager mMsgNotifyMgr;	//推送通知管理器
	/**
	 * Notification id for the next sendNotification call. It rises by one after each notify, so a
	 * new message is shown beside earlier ones instead of replacing them.
	 */
	private int messageNotificationID = 1;
	/**
	 * Built once in the constructor and attached to every notification, so tapping any of them
	 * sends the same broadcast with the action from CommonHelper.getBroadcastFilterStr().
	 */
	private PendingIntent messagePendingIntent;
	private boolean mSendMsgSavely = false;

	/** 发送自定义消息前，若发现这些Receiver被禁用则尝试重新启用 */
	private Set<ComponentName> mAppReceiverList = new TreeSet<ComponentName>();

	/**
	 * Merges receivers into mAppReceiverList. ComponentName is Comparable, so the TreeSet keeps
	 * them ordered and drops duplicates. A null or empty list leaves the set unchanged.
	 */
	public void addAppReceivers(ArrayList<ComponentName> receivers) {
		if (receivers == null || receivers.size() <= 0)
			return;
		mAppReceiverList.addAll(receivers);
	}

	public Push2AppMsgSender(PushService pushSvc)
	{
		mPushSvc = pushSvc;
		mMsgNotifyMgr = (NotificationManager) mPushSvc.getSystemService(Context.NOTIFICATION_SERVICE);
		// FLAG_CANCEL_CURRENT cancels any earlier PendingIntent matching this broadcast before
		// creating this one, so only the instance held here stays valid.
		messagePendingIntent = PendingIntent.getBroadcast(mPushSvc, 0, new Intent(CommonHelper.getBroadcastFilterStr()) , PendingIntent.FLAG_CANCEL_CURRENT);
	}

	private static final String NOTIFICATION_CHANNEL_ID = "default";
	/**
	 * Builds a high-importance channel with NOTIFICATION_CHANNEL_ID; sendNotification registers it
	 * with the manager before each notify on Android O and later.
	 */
	private NotificationChannel createNotificationChannel() {
		// The user-visible name of the channel.
		CharSequence name = "自建通道";
		int importance = NotificationManager.IMPORTANCE_HIGH;
		NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance);
		return mChannel;
	}

	public void setMsgSavely()
	{
		mSendMsgSavely = true;
	}

	/**
	 * 通知栏发送自定义消息
	 * @param msgID msgID
	 * @param context 上下文
	 * @param title 标题
	 * @param content 内容
	 */
	public void sendNotification(long pushId , long msgID , Context context , byte[] title , byte content[])
	{
		try
		{
			// Title and content bytes are decoded as ISO-8859-1, which maps each byte to one
			// character; a null array becomes empty text.
			String titleStr = (title == null) ? "" : new String(title, "ISO-8859-1");;
			String contentStr = (content == null) ? "" : new String(content, "ISO-8859-1");

			Notification notification = null;
			Notification.Builder builder;
			// From Android O a builder needs a channel id, so the channel is registered first;
			// registering the same id again does not add a second channel.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				NotificationChannel mChannel =
						createNotificationChannel();
				builder =new Notification.Builder(context, NOTIFICATION_CHANNEL_ID);
				if (mMsgNotifyMgr != null) {
					mMsgNotifyMgr.createNotificationChannel(mChannel);
				}
			}else {
				builder = new Notification.Builder(context);
			}
			builder.setContentTitle(titleStr);
			builder.setContentText(contentStr);
			builder.setSmallIcon(R.drawable.ic_launcher);
			builder.setContentIntent(messagePendingIntent);
			builder.setWhen(System.currentTimeMillis());
			builder.setAutoCancel(true);
			notification = builder.getNotification();
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			// Assigning defaults replaces them with sound alone, so no default vibration or lights
			// are requested.
			notification.defaults = Notification.DEFAULT_SOUND;

			PushLog.inst().log("Push2AppMsgSender start notify notification");
			mMsgNotifyMgr.notify(messageNotificationID, notification);
			messageNotificationID++;
		}
		catch (UnsupportedEncodingException e)
		{
			// On an encoding failure nothing is shown and messageNotificationID keeps its value.
			e.printStackTrace();
		}
	}

	public void sendToken(int aSID , byte[] token)
	{
		// The token is forwarded only while the app package is running; otherwise it is logged and
		// dropped.
		if(AppPackageUtil.isPackageRunning(mPushSvc, mPushSvc.getPackageName()))
		{
			PushLog.inst().log("Push2AppMsgSender.sendToken");

			// The token bytes become a String in the platform default charset and are tagged with
			// the channel name yypush.
			NotificationDispatcher.getInstance().dispatcherToken(mPushSvc, "yypush", new String(token));
		}
		else
			PushLog.inst().log("Push2AppMsgSender.sendToken app not running");
	}

	/**
	 * 发送自定义消息
	 * @param aSID
	 * @param uid
	 * @param pushID
	 * @param msgID
	 * @param payload
	 */
	public void sendCustomMsg(int aSID , long uid , long pushID , long msgID , byte[] payload, int transType)
	{
		try {
			// Duplicate filter: a message ID already in the service database ends the call with
			// nothing sent, and a new ID is recorded before sending. If the database throws, the
			// error is logged and the message is still sent.
			if (mPushSvc.getDB().isRepetitiveMsg(msgID)) {
				PushLog.inst().log("Push2AppMsgSender.isRepetitiveMsg msgID =" + msgID);
				return;
			}
			mPushSvc.getDB().addMsgToRepetitive(msgID);
		}catch (Throwable e) {
			PushLog.inst().log("Push2AppMsgSender.sendCustomMsg send msg erro ="+e);
		}
		// This action appears only in the log lines; sendBroadcastToMyReceiver picks its own
		// action from the app key and keeps only this intent's extras.
		String sendBroadcastAction = CommonHelper.getAppKeyStringByAppID(aSID);
		Intent it = new Intent(sendBroadcastAction);// 封装消息 intent
		it.putExtra("payload", payload);
		it.putExtra("uid", uid);
		it.putExtra("PushID", pushID);
		it.putExtra("MsgID", msgID);
		// ChannelType carries the integer code that PushTypeUtil maps yypush to.
		int channelType = PushTypeUtil.getIntValueFromChannelType("yypush");
		it.putExtra("ChannelType", channelType);
		it.putExtra("transType" , transType) ;

		// Runs before the broadcast so a receiver found disabled is switched back before the
		// intent goes out.
		tryEnableAppReceivers();

		try
		{
			PushLog.inst().log("Push2AppMsgSender.sendCustomMsg send msg savely to "+ sendBroadcastAction);
			//发送广播
			sendBroadcastToMyReceiver(it);
		}catch (Exception e)
		{
			// A send failure is only logged. The message ID stays recorded, so a resend with the
			// same ID is dropped as a repeat.
			PushLog.inst().log("Push2AppMsgSender.sendCustomMsg send msg savely to "+ sendBroadcastAction +" failed, used normal broadcast exception:"+e);
		}
	}

	/**
	 * Reports a registration result as the extras RegPushAppRes and account on the action for
	 * aSID. The package restriction is applied only when the application context and its package
	 * name are both non-null; otherwise the intent goes out without one.
	 */
	public void sendRegPushAppRes(int aSID, String tip, int res)
	{
		PushLog.inst().log("Push2AppMsgSender.sendRegPushAppRes res="+res);
		String sendBroadcastAction = CommonHelper.getAppKeyStringByAppID(aSID);
		Intent intent = new Intent(sendBroadcastAction);// 封装消息 intent
		if(mPushSvc.getApplicationContext()!=null && mPushSvc.getApplicationContext().getPackageName()!=null){
			intent.setPackage(mPushSvc.getApplicationContext().getPackageName());
		}
		intent.putExtra("RegPushAppRes", res);
		intent.putExtra("account", tip);
		mPushSvc.sendBroadcast(intent);
	}

	/**
	 * Same shape as sendRegPushAppRes, with the result under UnregPushAppRes.
	 */
	public void sendUnregPushAppRes(int aSID, String tip, int res) {
		PushLog.inst().log("Push2AppMsgSender.sendUnregPushAppRes res="+res);
		String sendBroadcastAction = CommonHelper.getAppKeyStringByAppID(aSID);
		Intent intent = new Intent(sendBroadcastAction);// 封装消息 intent
		if(mPushSvc.getApplicationContext()!=null && mPushSvc.getApplicationContext().getPackageName()!=null){
			intent.setPackage(mPushSvc.getApplicationContext().getPackageName());
		}
		intent.putExtra("UnregPushAppRes", res);
		intent.putExtra("account", tip);
		mPushSvc.sendBroadcast(intent);
	}

	/**
	 * Sends the set-tag result under SetTagRes; unlike the register results, it carries no account
	 * extra.
	 */
	public void sendSetTagRes(int aSID, int res)
	{
		PushLog.inst().log("Push2AppMsgSender.sendSetTagRes appid="+aSID+", res="+res);
		String sendBroadcastAction = CommonHelper.getAppKeyStringByAppID(aSID);
		Intent intent = new Intent(sendBroadcastAction);// 封装消息 intent
		if(mPushSvc.getApplicationContext()!=null && mPushSvc.getApplicationContext().getPackageName()!=null){
			intent.setPackage(mPushSvc.getApplicationContext().getPackageName());
		}
		intent.putExtra("SetTagRes", res);
		mPushSvc.sendBroadcast(intent);
	}

	/**
	 * Mirrors sendSetTagRes, with the result under DelTagRes.
	 */
	public void sendDelTagRes(int aSID, int res)
	{
		PushLog.inst().log("Push2AppMsgSender.sendDelTagRes appid="+aSID+", res="+res);
		String sendBroadcastAction = CommonHelper.getAppKeyStringByAppID(aSID);
		Intent intent = new Intent(sendBroadcastAction);// 封装消息 intent
		if(mPushSvc.getApplicationContext()!=null && mPushSvc.getApplicationContext().getPackageName()!=null){
			intent.setPackage(mPushSvc.getApplicationContext().getPackageName());
		}
		intent.putExtra("DelTagRes", res);
		mPushSvc.sendBroadcast(intent);
	}


	/**
	 * Returns 1 when the receiver is enabled or at its manifest default. Returns 0 when it is
	 * explicitly disabled, which is also counted through PushInfoCollector. Returns -1 for null
	 * input or any other state, such as user-disabled. Only 0 makes tryEnableAppReceivers act.
	 */
	private int checkAppReceiverIsDisable(ComponentName componentName) {
		if (mPushSvc == null || componentName == null) {
			PushLog.inst().log("Push2AppMsgSender.checkAppReceiverIsDisable invalid");
			return -1;
		}
		int state = mPushSvc.getApplicationContext().getPackageManager().getComponentEnabledSetting(componentName);
		if (state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
				|| state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
			return 1;
		} else if (state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
			PushLog.inst().log("Push2AppMsgSender.checkAppReceiverIsDisable " + componentName.toString() +" is disabled" );
			PushInfoCollector.instance().receiverBeDisabled();
			return 0;
		}
		PushLog.inst().log("Push2AppMsgSender.checkAppReceiverIsDisable setting unknown");
		return -1;
	}

	private void tryEnableAppReceiver(ComponentName componentName) {
		try {
			// Only components of this app's own package are touched; a receiver from another
			// package is skipped with a log line.
			if (componentName == null || mPushSvc == null || !mPushSvc.getApplicationContext().getPackageName().equals(componentName.getPackageName())) {
				PushLog.inst().log("Push2AppMsgSender.tryEnableAppReceiver invalid");
				return;
			}
			// Resetting to COMPONENT_ENABLED_STATE_DEFAULT returns the receiver to the state its
			// manifest declares, and DONT_KILL_APP keeps the running process alive through the
			// change.
			mPushSvc.getApplicationContext().getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
		} catch (Exception e) {
			PushLog.inst().log("Push2AppMsgSender.tryEnableAppReceiver error: " + (e != null ? e.toString() : ""));
		}
	}

	private void tryEnableAppReceivers() {
		// Each registered receiver is re-enabled only when checkAppReceiverIsDisable returns 0;
		// enabled, default and unknown states are left alone.
		if(mAppReceiverList != null && mAppReceiverList.size() > 0) {
			for(ComponentName componentName : mAppReceiverList) {
				if(componentName == null || checkAppReceiverIsDisable(componentName) != 0)
					continue;
				tryEnableAppReceiver(componentName);
			}
		}
	}

	private void sendBroadcastToMyReceiver(Intent intent) {
		// The action comes from the app's own key, not from the caller's aSID, and setPackage
		// keeps delivery inside this package. putExtras copies the caller's extras but not its
		// action.
		int appKey = AppPackageUtil.getAppKey(mPushSvc.getApplicationContext());
		String sendBroadcastAction = CommonHelper.getAppKeyStringByAppID(appKey);
		PushLog.inst().log("Push2AppMsgSender.sendBroadcastToMyReceiver pkg name="+mPushSvc.getApplicationContext().getPackageName()+", action=" + sendBroadcastAction);
		Intent intentNew = new Intent(sendBroadcastAction);
		intentNew.setPackage(mPushSvc.getApplicationContext().getPackageName());
		intentNew.putExtras(intent);
		mPushSvc.getApplicationContext().sendBroadcast(intentNew);
	}
}
