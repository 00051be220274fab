/*
 * Receives push-service callbacks and turns each transmitted JSON payload into either a system
 * notification or a directly started activity. When the user later opens that activity, it reads
 * the same extras back to send click feedback and analytics. Data moves from onReceiveMessageData
 * through handlePushPayload and showPushNotification, then, for notifications with images, through
 * NotificationImageCallback and LargeIconCallback. The static unreadCount and notificationId are
 * shared by all of these paths and by the callback classes. Each shown notification reads the
 * current id and then advances it.
 */
package com.sollalix.zhuishushenqi.push;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.zhuishushenqi.module.booksshelf.activities.ActivityProcessor;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.sollalix.zhuishushenqi.exception.UnImplementException;
import com.sollalix.zhuishushenqi.model.InsideLink;
import com.sollalix.zhuishushenqi.model.InsideLinkFactory;
import com.sollalix.zhuishushenqi.model.InsideLinkType;
import com.sollalix.zhuishushenqi.util.GsonHelper;
import com.sollalix.zhuishushenqi.util.InsideLinkIntent;
import com.ixlefen.AccountManager;
import com.ixlefen.DensityUtil2;
import com.ixlefen.FloatLayerStats;
import com.ixlefen.ImageLoader;
import com.ixlefen.ImageLoadingAdapter;
import com.ixlefen.Logger2;
import com.ixlefen.LoginStateChecker;
import com.ixlefen.GlobalConfig;
import com.ixlefen.ManagerProvider;
import com.ixlefen.NotificationBuilder;
import com.ixlefen.SharedPreferencesUtil;
import com.ixlefen.SensorsMessageTracker;
import com.ixlefen.UserTypeChecker;
import com.zhuishushenqi.R;

import org.json.JSONObject;

public class GeTuiIntentService extends GTIntentService {
	/**
	 * Badge count. It is raised in onReceiveMessageData when the dot setting is on and the user
	 * qualifies, and lowered by one per opened push that carries both ids, never below zero.
	 */
	public static int unreadCount = 0;
	/**
	 * Id for the next shown notification. Each show uses the current value and then advances it,
	 * so successive notifications get different ids.
	 */
	public static int notificationId = 100085;

	public static int getNotificationId() {
		return notificationId;
	}

	/**
	 * Returns the current id and then increments it. Callers that already used getNotificationId
	 * ignore the result, so reading and advancing are two separate steps.
	 */
	public static int nextNotificationId() {
		return notificationId++;
	}

	public static void resetUnreadCount() {
		unreadCount = 0;
	}

	/**
	 * 从推送通知打开页面时上报点击
	 */
	public static void sendFeedbackFromActivity(Activity activity) {
		sendFeedbackFromIntent(activity.getIntent());
	}

	/**
	 * Reads the extras put by the in-app branch of showPushNotification. sensor_data must hold
	 * exactly seven entries in the order title, type name, type, data, body, message type,
	 * material type; any other length skips both tracking blocks. An intent from the launcher
	 * branch carries none of these extras, so only the first log runs.
	 */
	public static void sendFeedbackFromIntent(Intent intent) {
		Logger2.info("GeTuiIntentService", "sendFeedbackMessage1");
		String taskid = intent.getStringExtra("getui_task_id");
		String messageid = intent.getStringExtra("getui_message_id");

		String[] data = intent.getStringArrayExtra("sensor_data");
		String sfData = intent.getStringExtra("sensor_sf_data");
		// Feedback, exposure tracking and the badge decrement need both ids; the click event below
		// does not.
		if ((!TextUtils.isEmpty(taskid)) && (!TextUtils.isEmpty(messageid))) {
			Logger2.info("GeTuiIntentService", "sendFeedbackMessage2");
			// is_getui_customize is set only when this service built the notification itself, so
			// activities started directly are not reported here a second time.
			if (intent.getBooleanExtra("is_getui_customize", false)) {
				Logger2.info("GeTuiIntentService", "sendFeedbackMessage=" + ManagerProvider.getDataManager().sendFeedback(GlobalConfig.getInstance().getContext(), taskid, messageid, 60002));
			}

			if (data != null && data.length == 7) {
				// Indices 2, 3 and 0 give type, data and title, the same arguments
				// showPushNotification passed to InsideLinkFactory, so the link is rebuilt the
				// same way; index 4 is the body.
				InsideLink link = InsideLinkFactory.create(data[2], data[3], data[0]);
				String sfJson = null;
				if (!TextUtils.isEmpty(sfData)) {
					sfJson = SensorsMessageTracker.trackOpenNotification(sfData, data[0], data[4]);
				}
				FloatLayerStats.trackExposure("个推推送", "运营资源曝光", sfJson, link);
			}

			if (unreadCount > 0) {
				unreadCount--;
			}
		}
		if ((data != null) && (data.length == 7)) {
			Logger2.info("GeTuiIntentService", "参数的值：：" + data.toString());
			Logger2.info("GeTuiIntentService", "sendFeedbackMessage3");
			// Records the click whenever the array has seven entries, even when taskid or
			// messageid is empty or null.
			SensorsMessageTracker.trackMessageReceived("PushClick", data[0],
					taskid, messageid, data[1], data[2], data[3], sfData,
					data[5], data[6], data[4]);
		}
	}

	@Override
	public void onReceiveServicePid(Context context, int pid) {
		Log.e("GeTuiIntentService", "onReceiveServicePid -> " + pid);
	}

	@Override
	public void onReceiveClientId(Context context, String clientid) {
		Log.i("GeTuiIntentService", "onReceiveClientId -> clientid = " + clientid);
		// Stores the client id on the analytics user profile under the key getui_id.
		SensorsDataAPI.sharedInstance().profilePushId("getui_id", clientid);
	}

	@Override
	public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
		PushAutoTrackHelper.onGeTuiReceiveMessageData(msg);
		String taskid = msg.getTaskId();
		String messageid = msg.getMessageId();
		byte[] payload = msg.getPayload();

		Logger2.error("GeTuiIntentService", "onReceiveMessageData");
		// A null payload is ignored, with no notification and no badge change.
		if (payload != null) {
			// Decodes with the platform default charset.
			String data = new String(payload);
			Log.i("GeTuiIntentService", "receiver content = " + data);
			try {
				JSONObject jsonObject = new JSONObject(data);
				JSONObject customized = jsonObject
						.optJSONObject("customized");
				String jsonStr = data;
				String sfData = null;
				// When a customized object exists, it becomes the notification content and the
				// remaining fields become sfData. For example, {"customized":{…},"k":1} yields
				// content {…} and sfData {"k":1}. Otherwise the whole payload is the content and
				// sfData stays null.
				if (customized != null) {
					jsonStr = customized.toString();
					jsonObject.remove("customized");
					sfData = jsonObject.toString();
				}
				handlePushPayload(context, jsonStr, taskid,
						messageid, sfData);
				// The badge rises even when handlePushPayload showed nothing, because that method
				// catches its own failures. Members and ready accounts use different badge
				// setters.
				if (SharedPreferencesUtil.getBoolean2(this, "settings_book_notice_dot", true)) {
					if (UserTypeChecker.isMemberType()) {
						unreadCount++;
						LoginStateChecker.setUnreadBadge(context, unreadCount);
					} else if (AccountManager.isAccountReady()) {
						unreadCount++;
						LoginStateChecker.setUnreadBadgeAlt(context, unreadCount);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onReceiveOnlineState(Context context, boolean online) {
		Log.i("GeTuiIntentService", "onReceiveOnlineState -> " + (online ? "online" : "offline"));

		// 只有在cid在线且用户已登录时绑定别名
		if (online && AccountManager.isLoggedIn()) {
			Log.i("GeTuiIntentService", "cid在线and用户已经登录,绑定别名");
			String userId = AccountManager.getUserId();
			// Binds the logged-in user's id as the alias, through the application context.
			ManagerProvider.getDataManager().bindAlias2(GlobalConfig.getInstance().getContext()
					.getApplicationContext(), userId);
		}
	}

	@Override
	public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
		// The action number picks the message subclass to cast to. A failed cast, or a non-numeric
		// code in the handlers, is caught below and only printed. Other actions are ignored.
		try {
			int action = cmdMessage.getAction();

			if (action == 10009) {
				handleSetTagResult((SetTagCmdMessage) cmdMessage);
			} else if (action == 10010) {
				handleBindAliasResult((BindAliasCmdMessage) cmdMessage);
			} else if (action == 10011) {
				handleUnbindAliasResult((UnBindAliasCmdMessage) cmdMessage);
			} else if (action == 10006) {
				handleFeedbackResult((FeedbackCmdMessage) cmdMessage);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only logs. Integer.valueOf turns the code into a number and the switch maps it to a
	 * description; unlisted codes fall to the default text.
	 */
	public final void handleSetTagResult(SetTagCmdMessage setTagCmdMsg) {
		String sn = setTagCmdMsg.getSn();
		String code = setTagCmdMsg.getCode();

		int code2 = Integer.valueOf(code);
		String text = "";
		switch (code2) {
		case 0:
			text = "设置标签成功";
			break;
		case 20001:
			text = "设置标签失败, tag数量过大, 最大不能超过100个";
			break;
		case 20002:
			text = "设置标签失败, 频率过快, 两次间隔应大于1s";
			break;
		case 20003:
			text = "设置标签失败, 标签重复";
			break;
		case 20004:
			text = "设置标签失败, 服务未初始化成功";
			break;
		case 20005:
			text = "设置标签失败, 未知异常";
			break;
		case 20006:
			text = "设置标签失败, tag 为空";
			break;
		case 20008:
			text = "还未登陆成功";
			break;
		case 20009:
			text = "该应用已经在黑名单中,请联系售后支持!";
			break;
		case 20010:
			text = "已存 tag 超过限制";
			break;
		default:
			text = "设置标签失败,未知异常";
			break;
		}
		Log.d("GeTuiIntentService", "settag result sn = " + sn + ", code = " + code + ", text = " + text);
	}

	/**
	 * Same pattern as handleSetTagResult for alias binding; the code list differs from the tag
	 * one.
	 */
	public final void handleBindAliasResult(BindAliasCmdMessage bindAliasCmdMessage) {
		String sn = bindAliasCmdMessage.getSn();
		String code = bindAliasCmdMessage.getCode();

		int code2 = Integer.valueOf(code);
		String text = "";
		switch (code2) {
		case 0:
			text = "绑定别名成功";
			break;
		case 30001:
			text = "绑定别名失败，请求频次超限";
			break;
		case 30002:
			text = "绑定别名失败，参数错误";
			break;
		case 30003:
			text = "绑定别名失败，请求被过滤";
			break;
		case 30005:
			text = "绑定别名失败，未获取到cid";
			break;
		case 30006:
			text = "绑定别名失败，网络错误";
			break;
		case 30007:
			text = "绑定别名失败，别名无效";
			break;
		case 30008:
			text = "绑定别名失败，sn无效";
			break;
		default:
			text = "绑定别名失败，未知异常";
			break;
		}

		Log.d("GeTuiIntentService", "bindAlias result sn = " + sn + ", code = " + code + ", text = " + text);
	}

	/**
	 * Mirrors handleBindAliasResult with the same codes, for unbinding.
	 */
	public final void handleUnbindAliasResult(UnBindAliasCmdMessage unbindAliasCmdMessage) {
		String sn = unbindAliasCmdMessage.getSn();
		String code = unbindAliasCmdMessage.getCode();

		int code2 = Integer.valueOf(code);
		String text = "";
		switch (code2) {
		case 0:
			text = "取消绑定别名成功";
			break;
		case 30001:
			text = "取消绑定别名失败，请求频次超限";
			break;
		case 30002:
			text = "取消绑定别名失败，参数错误";
			break;
		case 30003:
			text = "取消绑定别名失败，请求被过滤";
			break;
		case 30005:
			text = "取消绑定别名失败，未获取到cid";
			break;
		case 30006:
			text = "取消绑定别名失败，网络错误";
			break;
		case 30007:
			text = "取消绑定别名失败，别名无效";
			break;
		case 30008:
			text = "取消绑定别名失败，sn无效";
			break;
		default:
			text = "取消绑定别名失败，未知异常";
			break;
		}

		Log.d("GeTuiIntentService", "unbindAlias result sn = " + sn + ", code = " + code + ", text = " + text);
	}

	/**
	 * Only logs the feedback receipt; nothing is stored.
	 */
	public final void handleFeedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
		String appid = feedbackCmdMsg.getAppid();
		String taskid = feedbackCmdMsg.getTaskId();
		String actionid = feedbackCmdMsg.getActionId();
		String result = feedbackCmdMsg.getResult();
		String cid = feedbackCmdMsg.getClientId();
		long timestamp = feedbackCmdMsg.getTimeStamp();

		Log.d("GeTuiIntentService", "onReceiveCommandResult -> " + "appid = "
				+ appid + "\ntaskid = " + taskid + "\nactionid = " + actionid
				+ "\nresult = " + result + "\ncid = " + cid + "\ntimestamp = "
				+ timestamp);
	}

	@Override
	public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
		String content = gtNotificationMessage.getTitle();
		Logger2.error("GeTuiIntentService", "消息到达:" + content);
	}

	@Override
	public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
		PushAutoTrackHelper.onGeTuiNotificationClicked(gtNotificationMessage);
		String taskid = gtNotificationMessage.getTaskId();
		String messageid = gtNotificationMessage.getMessageId();
		Logger2.error("GeTuiIntentService", "消息点击:taskid:" + taskid + ",messageId:" + messageid);
		// Sends the same feedback value that sendFeedbackFromIntent uses, with the ids taken from
		// the clicked message.
		ManagerProvider.getDataManager().sendFeedback(context, taskid, messageid, 60002);
	}

	/**
	 * Non-JSON content is dropped silently. Parse errors and UnImplementException from
	 * showPushNotification are caught and only logged.
	 */
	public final void handlePushPayload(Context context, String content, String taskId, String messageId, String sfData) {
		try {
			if (GsonHelper.isJson(content)) {
				PushMessageBean notiBean = GsonHelper.parsePushMessage(content);
				showPushNotification(context, taskId, messageId, sfData, notiBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("GeTuiIntentService", "notification e=" + e.toString());
		}
	}

	/**
	 * Builds the target intent, then either shows a notification, when title and body are both
	 * non-null, or starts the activity at once. Returns without doing anything when the link type
	 * is unknown or no launch intent exists.
	 */
	public void showPushNotification(Context context, String taskid,
			String messageid, String sfData, PushMessageBean notiBean) throws UnImplementException {
		String type = notiBean.getType();
		String data = notiBean.getData();
		String title = notiBean.getTitle();
		String body = notiBean.getBody();
		String messageType = notiBean.getMessageType();
		String materialType = notiBean.getMaterialType();
		String imgUrl = notiBean.getImage();
		String logoUrl = notiBean.getLogo();

		InsideLink link = InsideLinkFactory.create(type, data, title);
		InsideLinkType insideLinkType = link.getType();
		if (insideLinkType == null) {
			return;
		}

		Intent intent = null;
		// In this branch the ids and sfData are attached to the bean. The bean travels as JSON in
		// the extra named extra on the app's launch intent, not as separate extras.
		if (ActivityProcessor.isReleased()) {
			notiBean.setMessageId(messageid);
			notiBean.setTaskid(taskid);
			notiBean.setSensorSfData(sfData);
			intent = context.getPackageManager().getLaunchIntentForPackage(getPackageName());
			if (intent != null) {
				String notiStr = GsonHelper.toJson(notiBean);
				intent.putExtra("extra", notiStr);
			}
		} else {
			// In this branch the ids and the seven-entry sensor array are attached so that
			// sendFeedbackFromIntent can rebuild the link and analytics on open. NEW_TASK is
			// needed to start an activity from a service context.
			intent = new InsideLinkIntent(context, link);

			String typeName = FloatLayerStats.getTypeTrackName(insideLinkType.getName());
			intent.putExtra("getui_task_id", taskid);
			intent.putExtra("getui_message_id", messageid);
			String[] sensorsData = {
					title,
					typeName,
					type,
					data,
					body,
					messageType,
					materialType
			};
			intent.putExtra("sensor_data", sensorsData);
			intent.putExtra("sensor_sf_data", sfData);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Logger2.info("GeTuiIntentService", "intentStr = " + intent.toUri(Intent.URI_INTENT_SCHEME));
		}

		if (intent == null) {
			return;
		}

		if ((title != null) && (body != null)) {
			intent.putExtra("is_getui_customize", true);
			// Uptime truncated to int gives a request code that differs between calls, so each
			// notification gets its own PendingIntent instead of matching an earlier one with
			// different extras.
			int requestCode = (int) SystemClock.uptimeMillis();
			PushAutoTrackHelper.hookIntentGetActivity(this, requestCode, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent pendingIntent = PendingIntent.getActivity(this,
					requestCode, intent,
					Intent.FLAG_ACTIVITY_NEW_TASK);
			PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, this, requestCode, intent, Intent.FLAG_ACTIVITY_NEW_TASK);
			NotificationBuilder builder = new NotificationBuilder(GlobalConfig.getInstance().getContext().getApplicationContext());
			boolean hasImage = !TextUtils.isEmpty(imgUrl);
			boolean hasLogo = !TextUtils.isEmpty(logoUrl);

			// With an image, the logo (if any) is loaded after the image. With only a logo, there
			// is one load. With neither, the notification is shown at once with no bitmaps.
			if (hasImage) {
				loadImageNotification(builder, imgUrl, logoUrl, hasLogo, title, body, pendingIntent);
			} else {
				if (hasLogo) {
					loadLogoNotification(builder, logoUrl, title, body, pendingIntent);
				} else {
					builder.show(notificationId, title, body, R.drawable.push_small, pendingIntent, null, null);
					notificationId += 1;
				}
			}
		} else {
			context.startActivity(intent);
			// Started directly, so no is_getui_customize flag is set. Feedback is sent here only
			// for message ids containing an underscore.
			if (messageid.contains("_")) {
				ManagerProvider.getDataManager().sendFeedback(context, taskid, messageid, 60002);
			}
		}
	}

	public final void loadImageNotification(NotificationBuilder builder,
									   String imgUrl,
									   String logoUrl,
									   boolean hasLogo,
									   String title,
									   String body,
									   PendingIntent pendingIntent) {
		String url = imgUrl.trim();
		// Corner radius of 3dp converted to pixels; logos use 2dp.
		int round = DensityUtil2.dpToPx(3.0F);
		ImageLoader.getInstance().loadImage(url, round, new NotificationImageCallback(this, hasLogo, logoUrl, builder, title, body, pendingIntent));
	}

	public final void loadLogoNotification(NotificationBuilder builder,
									  String logoUrl,
									  String title,
									  String body,
									  PendingIntent pendingIntent) {
		String url = logoUrl.trim();
		int round = DensityUtil2.dpToPx(2.0F);
		ImageLoader.getInstance().loadImage(url, round, new ImageLoadingAdapter() {
			@Override
			public void onLoadingComplete(String imgUrl, View view, Bitmap largeIcon) {
				// The logo goes in the last bitmap slot and the image slot stays null.
				builder.show(getNotificationId(), title, body, R.drawable.push_small, pendingIntent, null, largeIcon);
				nextNotificationId();
			}
		});
	}
}
