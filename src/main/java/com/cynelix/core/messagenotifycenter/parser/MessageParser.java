/*
 * Converts between the server's JSON and the notification-center types: it builds request bodies
 * that carry the auth token, parses classify and message list responses, and reads delete results.
 * A response is accepted only when its "code" field equals 200 and, for lists, when "data" is an
 * array. Any other shape, an exception while parsing, or empty input yields null or false rather
 * than a partial result.
 */
package com.cynelix.core.messagenotifycenter.parser;

import android.text.TextUtils;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.auth.InternationalAuthCore;
import com.cynelix.core.messagenotifycenter.bean.MessageNotifyCenterInfo;
import com.cynelix.core.messagenotifycenter.templetmessage.BaseTemplateMessage;
import com.cynelix.core.messagenotifycenter.templetmessage.ClassifyTemplateMessage;
import com.yy.common.mLog.LogHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageParser {

	private static final String TAG = "Utils";

	/**
	 * Returns null, not an empty list, for null or empty input; otherwise returns one
	 * BaseTemplateMessage per entry, in input order.
	 */
	public static List<BaseTemplateMessage> toTemplateMessages(
			List<MessageNotifyCenterInfo> messageInfoList) {

		if (null == messageInfoList || messageInfoList.size() == 0) {
			return null;
		}

		List<BaseTemplateMessage> result = new ArrayList<>();

		for (MessageNotifyCenterInfo item : messageInfoList) {
			BaseTemplateMessage templateMessage = new BaseTemplateMessage(item);
			result.add(templateMessage);
		}

		return result;
	}

	public static List<ClassifyTemplateMessage>
	parseClassifyList(String data) {

		// result is created inside the try, but every failure path returns null, so callers see
		// either the full list or null.
		List<ClassifyTemplateMessage> result = null;
		if (!TextUtils.isEmpty(data)) {
			try {
				result = new ArrayList<>();
				JSONObject resultResponse = new JSONObject(data);
				int errorcode = resultResponse.optInt("code");
				if (errorcode == 200) {
					JSONArray jsonArray = resultResponse.optJSONArray("data");
					if (jsonArray != null) {
						JSONObject object;

						for (int i = 0; i < jsonArray.length(); i++) {
							// getJSONObject throws when an element is not an object, and the catch
							// then turns the whole list into null.
							object = jsonArray.getJSONObject(i);
							ClassifyTemplateMessage classifyTemplate = new ClassifyTemplateMessage();
							// Missing keys fall back to the opt defaults, "" for strings and 0 for
							// numbers, so an entry without "id" gets classifyId 0.
							classifyTemplate.classifyName = object.optString("name");
							classifyTemplate.classifyId = object.optInt("id");
							classifyTemplate.noReadNum = object.optInt("unread");
							classifyTemplate.lastUpdateTimeStr = object.optString("duration");
							result.add(classifyTemplate);
						}
					} else {
						LogHelper.logVerbose(TAG, "parseClassifyData  data is null ");
						return null;
					}
				} else {
					LogHelper.logVerbose(TAG, "parseClassifyData code = "
							+ errorcode + " message = " + resultResponse.optString("message"));
					return null;
				}
			} catch (Throwable e) {
				LogHelper.logError(TAG, "[initMessageType] ERROR = ", e);
				return null;
			}
		} else {
			LogHelper.logVerbose(TAG, "[initMessageType]  is null");
			return null;
		}
		return result;
	}

	/**
	 * The classifyId argument, not the payload, sets each message's classify. For example, data
	 * [{"id":5,"generateTime":1000}] with classifyId 3 yields one message with messageId 5,
	 * messageTime 1000, classifyId 3 and an empty messageXml.
	 */
	public static List<MessageNotifyCenterInfo>
	parseMessageList(int classifyId, String value) {

		if (!TextUtils.isEmpty(value)) {
			try {
				JSONObject resultResponse = new JSONObject(value);
				int errorcode = resultResponse.optInt("code");

				if (errorcode == 200) {
					JSONArray jsonArray = resultResponse.optJSONArray("data");

					if (jsonArray != null) {
						List<MessageNotifyCenterInfo> messageNotifyCenterInfoList
								= new ArrayList<>();
						JSONObject object;

						for (int i = 0; i < jsonArray.length(); ++i) {
							object = jsonArray.getJSONObject(i);

							MessageNotifyCenterInfo msgInfo = new MessageNotifyCenterInfo();
							msgInfo.classifyId = classifyId;
							msgInfo.messageId = object.optLong("id");
							msgInfo.messageTime = object.optLong("generateTime");
							msgInfo.messageXml = object.optString("content");
							msgInfo.templateId = object.optInt("templateId");
							msgInfo.trigger = object.optInt("trigger");
							// Stamping the current user id lets the per-user queries in
							// MessageNotifyCenterDb find these rows.
							msgInfo.uid = AuthCoreImpl.getInstance().getUserId();

							messageNotifyCenterInfoList.add(msgInfo);
						}
						LogHelper.logVerbose(TAG, "[parseMessageList] messageNotifyCenterInfoList.size  = "
								+ messageNotifyCenterInfoList.size());

						return messageNotifyCenterInfoList;
					} else {
						LogHelper.logVerbose(TAG, "[parseMessageList] messageNotifyCenterInfoList"
								+ " data is null ");
						return null;
					}
				} else {
					LogHelper.logVerbose(TAG, "[parseMessageList] code = "
							+ errorcode + " message = " + resultResponse.optString("message"));
					return null;
				}
			} catch (Throwable t) {
				LogHelper.logError("Utils", "[parseMessageList] ERROR", t);
				return null;
			}
		} else {
			LogHelper.logVerbose("Utils", "[parseMessageList]  is null");
			return null;
		}
	}

	/**
	 * Returns true only when "code" is 200. A missing code reads as 0 and gives false, as do empty
	 * input and malformed JSON.
	 */
	public static boolean parseDeleteResult(String result) {

		if (!TextUtils.isEmpty(result)) {
			try {
				JSONObject resultResponse = new JSONObject(result);
				int errorcode = resultResponse.optInt("code");

				LogHelper.logVerbose(TAG, "[parseDeleteMsgList] code = "
						+ errorcode + " message = " + resultResponse.optString("message"));

				if (errorcode == 200) {
					return true;
				}
			} catch (Exception ex) {
				LogHelper.logVerbose(TAG, "parseCommonHttpResult ex = " + ex);
				return false;
			}
		}
		return false;
	}

	/**
	 * Returns the JSON body with "ticket", "type" and "maxId", taking the token at call time, or
	 * returns null if JSONObject.put throws.
	 */
	public static String buildMsgListParams(int msgInfoListId,
											long lastRequestMsgId) {

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("ticket", InternationalAuthCore.getInstance().getToken());
			jsonObject.put("type", msgInfoListId);
			jsonObject.put("maxId", lastRequestMsgId);

			// the ticket is left out of the log
			LogHelper.logVerbose(TAG, "param: type = " + msgInfoListId + " maxId = " + lastRequestMsgId);

			return jsonObject.toString();
		} catch (JSONException e) {
			LogHelper.logError(TAG, e);
			return null;
		}
	}

	/**
	 * deleteMessageIdList must be non-null, since only JSONException is caught. The ids go into
	 * "msgIds" as a JSON array in list order.
	 */
	public static String buildDeleteParams(int classifyId,
										   List<Long> deleteMessageIdList) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("ticket", InternationalAuthCore.getInstance().getToken());
			jsonObject.put("type", classifyId);

			JSONArray msgIdsJson = new JSONArray();
			for (Long val : deleteMessageIdList) {

				msgIdsJson.put(val);
			}
			jsonObject.put("msgIds", msgIdsJson);

			// the ticket is left out of the log
			LogHelper.logVerbose(TAG, "param: type = " + classifyId + " msgIds = " + msgIdsJson);

			return jsonObject.toString();
		} catch (JSONException e) {
			LogHelper.logError(TAG, e);
			return null;
		}
	}
}
