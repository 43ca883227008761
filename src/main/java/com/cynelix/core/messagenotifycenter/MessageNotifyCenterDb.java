/*
 * Keeps the current user's notification-center messages in a local ObjectBox store and serves
 * paged reads, writes and status flags for them. Every public operation moves its work to the
 * RxJava io scheduler and returns at once. Results reach listeners only through the
 * IMessageNotifyCenterDbNotify observer taken from NotificationCenter. All queries are scoped to
 * AuthCoreImpl's current user id, so rows stored for one user are not returned for another. A save
 * first purges rows past the retention window, then stores the batch, then trims each touched
 * classify to 200 rows.
 */
package com.cynelix.core.messagenotifycenter;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.db.DbManager;
import com.cynelix.core.messagenotifycenter.bean.MessageNotifyCenterInfo;
import com.cynelix.core.messagenotifycenter.bean.MessageNotifyCenterInfo_;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;

import io.objectbox.Box;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MessageNotifyCenterDb implements IMessageNotifyCenterDb {

	private static final String TAG = "MessageNotifyCenterDb";
	private static IMessageNotifyCenterDb instance;
	/**
	 * Thirty days in milliseconds, 2,592,000,000. The 1000L operand makes the product a long,
	 * which is needed because that value is above the int range.
	 */
	public final static Long RETENTION_MILLIS = 30 * 24 * 60 * 60 * 1000L;

	/**
	 * Creates the single instance lazily; synchronized so two first callers cannot each create
	 * one.
	 */
	public static synchronized IMessageNotifyCenterDb getInstance() {
		if (null == instance)
			instance = new MessageNotifyCenterDb();
		return instance;
	}

	/**
	 * Returns at once and delivers the page later through onQueryMsgByClassifyId. The caller's
	 * extra value is passed back untouched so the listener can match the page to its request.
	 * Errors are only logged, so the listener is not called on failure.
	 */
	@Override
	public void queryMsgListByClassifyId(int classifyId, int startNum, int pageSize, String extra) {
		LogHelper.logVerbose(TAG, "queryMessageNotifyCenter start startNum=" + startNum);

		Single.create(emitter -> {
			queryMsgPage(classifyId, startNum, pageSize, emitter);})
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.schedulers.Schedulers.io())
				.subscribe(value -> {
					notifyQueryResult(extra, (List) value);}, throwable -> {
					LogHelper.logVerbose(TAG, "queryMsgByClassifyId onError " + throwable);});
	}

	/**
	 * Rows come newest first by messageTime, with ties going to the higher messageId, and natively
	 * deleted rows (status not 0) are left out. find(startNum, pageSize) treats startNum as an
	 * offset, so startNum 20 with pageSize 20 yields the 21st to 40th newest messages.
	 */
	private void queryMsgPage(int classifyId, int startNum, int pageSize, SingleEmitter emitter) throws Exception {

		emitter.onSuccess(getMessageBox().query()
				.orderDesc(MessageNotifyCenterInfo_.messageTime).orderDesc(MessageNotifyCenterInfo_.messageId)
				.equal(MessageNotifyCenterInfo_.uid, AuthCoreImpl.getInstance().getUserId())
				.equal(MessageNotifyCenterInfo_.classifyId, classifyId)
				.equal(MessageNotifyCenterInfo_.messageNativeDeleteStatus, 0)
				.build()
				.find(startNum, pageSize)
		);
	}

	/**
	 * A null or empty page is reported as null, so listeners test for null rather than for an
	 * empty list.
	 */
	private static void notifyQueryResult(String extra, List list) throws Exception {

		if (null != list && list.size() > 0) {
			LogHelper.logVerbose(TAG, "queryMsgByClassifyId onSucceed msgInfoList.size = " + list.size());
			NotificationCenter.INSTANCE.getObserver(IMessageNotifyCenterDbNotify.class)
					.onQueryMsgByClassifyId(list, extra);
		} else {
			LogHelper.logVerbose(TAG, "queryMsgByClassifyId onFail or size <= 0 ");
			NotificationCenter.INSTANCE.getObserver(IMessageNotifyCenterDbNotify.class)
					.onQueryMsgByClassifyId(null, extra);
		}
	}

	/**
	 * The emitted value 1 is ignored; the stream only moves saveMsgList onto an io thread, and a
	 * failure there is logged and not reported to listeners.
	 */
	@Override
	public void createOrUpdateMsgList(List<MessageNotifyCenterInfo> msgInfoList) {
		io.reactivex.Observable.just(1)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.schedulers.Schedulers.io())
				.subscribe(new Consumer<Integer>() {
					@Override
					public void accept(@NonNull Integer integer) throws Exception {
						runOnWorker(integer);
					}

					public void runOnWorker(@NonNull Integer integer) throws Exception {
						saveMsgList(msgInfoList);
					}
				}, throwable -> LogHelper.logVerbose(TAG, "createOrUpdateMsgList onError " + throwable));
	}

	private void saveMsgList(List<MessageNotifyCenterInfo> msgInfoList) {
		if (null == msgInfoList || msgInfoList.size() <= 0) {
			return;
		}

		LogHelper.logVerbose(TAG, "createOrUpdateMsgList start");

		// drop this user's messages older than the retention period
		getMessageBox().query()
				.equal(MessageNotifyCenterInfo_.uid, AuthCoreImpl.getInstance().getUserId())
				.less(MessageNotifyCenterInfo_.messageTime,
						System.currentTimeMillis() - RETENTION_MILLIS)
				.build()
				.remove();

		HashSet<Long> classifyIdSet = new HashSet<>();
		List<Long> messageIdList = new ArrayList<>();
		for (MessageNotifyCenterInfo msg : msgInfoList) {
			// The purge above runs first, so an incoming message already older than thirty days is
			// still stored here and stays until a later save.
			getMessageBox().put(msg); //insert/replace
			classifyIdSet.add(msg.classifyId);
			messageIdList.add(msg.messageId);
		}

		// keep at most 200 messages per classify, removing the oldest ones
		if (classifyIdSet.size() > 0) {
			for (long classifyId : classifyIdSet) {
				// The count covers all of this user's rows in the classify, including natively
				// deleted ones, so those count toward the 200 limit.
				long count = getMessageBox()
						.query().equal(MessageNotifyCenterInfo_.uid, AuthCoreImpl.getInstance().getUserId())
						.equal(MessageNotifyCenterInfo_.classifyId, classifyId)
						.build()
						.count();
				if (count > 200) {
					long needDeleteCount = count - 200;
					// Ascending messageTime puts the oldest first. With 215 rows, needDeleteCount
					// is 15 and find(0, 15) returns the 15 oldest.
					List<MessageNotifyCenterInfo> msgInfoList2 =
							getMessageBox().query().order(MessageNotifyCenterInfo_.messageTime)
									.equal(MessageNotifyCenterInfo_.uid, AuthCoreImpl.getInstance().getUserId())
									.equal(MessageNotifyCenterInfo_.classifyId, classifyId)
									.build()
									.find(0, needDeleteCount);
					if (msgInfoList2.size() > 0) {
						for (int i = 0; i < msgInfoList2.size(); i++) {
							// Removal matches on user and messageId, so every stored row of this
							// user with that messageId is removed.
							getMessageBox()
									.query().equal(MessageNotifyCenterInfo_.uid, AuthCoreImpl.getInstance().getUserId())
									.equal(MessageNotifyCenterInfo_.messageId, msgInfoList2.get(i).messageId)
									.build()
									.remove();
						}
					}
				}
			}
			classifyIdSet.clear();
		}

		// Listeners receive the ids of the incoming batch in input order, not the ids that were
		// trimmed away.
		if (messageIdList.size() > 0) {
			LogHelper.logVerbose(TAG, "createOrUpdateMsgList onSucceed messageIdList = " + messageIdList);
			NotificationCenter.INSTANCE.getObserver(IMessageNotifyCenterDbNotify.class)
					.onCreateOrUpdateMsgList(messageIdList);
		} else {
			LogHelper.logVerbose(TAG, "createOrUpdateMsgList onFail or size <= 0 ");
			NotificationCenter.INSTANCE.getObserver(IMessageNotifyCenterDbNotify.class)
					.onCreateOrUpdateMsgList(null);
		}
	}

	/**
	 * Marks every stored message of the classify as read on an io thread, including natively
	 * deleted ones. Nothing is sent to listeners, and errors are only logged.
	 */
	@Override
	public void updateMsgToReadByClassifyId(int classifyId) {
		LogHelper.logVerbose(TAG, "updateMsgToReadByClassifyId start classifyId:" + classifyId);

		Single.create(emitter -> {
			findMsgByClassifyId(classifyId, emitter);})
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.schedulers.Schedulers.io())
				.subscribe(value -> {
					markMsgsRead((List) value);}, throwable -> {
					LogHelper.logVerbose(TAG, "updateMsgToReadByClassifyId onError " + throwable);});
	}

	private void findMsgByClassifyId(int classifyId, SingleEmitter emitter) throws Exception {

		emitter.onSuccess(getMessageBox().query().equal(MessageNotifyCenterInfo_.uid,	AuthCoreImpl.getInstance().getUserId())
				.equal(MessageNotifyCenterInfo_.classifyId, classifyId)
				.build()
				.find());
	}

	/**
	 * Synchronized on this instance together with markNativeDeleted, so the two status updates
	 * never interleave.
	 */
	private synchronized void markMsgsRead(List messageInfoList) throws Exception {

		long count = 0;
		if (null != messageInfoList && messageInfoList.size() > 0) {
			for (MessageNotifyCenterInfo item : (List<MessageNotifyCenterInfo>) messageInfoList) {
				if (null != item) {
					// Read status is stored as 1; each item is re-read and written back one at a time.
					for (MessageNotifyCenterInfo fresh : getMessageBox().query()
							.equal(MessageNotifyCenterInfo_.uid, AuthCoreImpl.getInstance().getUserId())
							.equal(MessageNotifyCenterInfo_.messageId, item.messageId)
							.build()
							.find()) {
						// Only messageStatus is changed on the freshly loaded row, so fields
						// changed after findMsgByClassifyId ran are kept.
						fresh.messageStatus = 1;
						getMessageBox().put(fresh);
					}
				}
			}
			// The logged count is the size of the input list, not the number of rows rewritten.
			count = messageInfoList.size();
		}

		LogHelper.logVerbose(TAG, "updateMsgToReadByClassifyId onSucceed count = " + count);
	}

	/**
	 * Flags the given messages as natively deleted on an io thread. The list is iterated later on
	 * that thread, and errors are only logged.
	 */
	@Override
	public void updateMsgNativeDeleteStatus(List<Long> messageIdList) {
		io.reactivex.Observable.just(1)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.schedulers.Schedulers.io())
				.subscribe(new Consumer<Integer>() {

					@Override
					public void accept(@NonNull Integer param) throws Exception {
						runOnWorker(param);
					}

					public void runOnWorker(@NonNull Integer param) throws Exception {
						markNativeDeleted(messageIdList);
					}
				}, throwable -> LogHelper.logVerbose(TAG, "updateMsgSeverDeleteStatus onError " + throwable));
	}

	/**
	 * Ids with no stored row for the current user are skipped. Flagged rows stay in the store but
	 * are hidden from queryMsgPage, which reads only status 0.
	 */
	private synchronized void markNativeDeleted(List<Long> messageIdList) {
		LogHelper.logVerbose(TAG, "updateMsgSeverDeleteStatus start ");

		List<MessageNotifyCenterInfo> msgInfoList2Update = new ArrayList<>();
		List<Long> msgId2Update = new ArrayList<>();
		for (Long id : messageIdList) {
			List<MessageNotifyCenterInfo> msgInfoList =
					getMessageBox().query().equal(MessageNotifyCenterInfo_.uid, AuthCoreImpl.getInstance().getUserId())
							.equal(MessageNotifyCenterInfo_.messageId, id.longValue())
							.build()
							.find();
			if (null != msgInfoList && msgInfoList.size() > 0) {
				for (MessageNotifyCenterInfo item : msgInfoList) {
					item.setMessageNativeDeleteStatus(1);
				}
				msgInfoList2Update.addAll(msgInfoList);
				msgId2Update.add(id);
			}
		}

		// All flagged rows are written with one put call after the loop.
		if (msgInfoList2Update.size() > 0) {
			getMessageBox().put(msgInfoList2Update);
		}
	}

	@Override
	public void deleteMsgList(List<Long> msgIdList) {

		LogHelper.logVerbose(TAG, "deleteMsgList start");
	}

	/**
	 * The box is fetched from DbManager on every call rather than kept here.
	 */
	private Box<MessageNotifyCenterInfo> getMessageBox() {
		return DbManager.getInstance().getMessageNotifyCenterInfoBox();
	}
}
