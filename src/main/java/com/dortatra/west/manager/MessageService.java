/*
 * Runs a background service that polls a notice XML file from the network and shows it as a
 * status-bar notification. onStartCommand builds one reusable notification with a custom view,
 * LED, sound and vibration. It then schedules a static timer that first fires after ten seconds
 * and then every five minutes. Each tick calls getServerMessage; when the notice is enabled and
 * its nid is newer than the one stored under "server_notice", it fills the view, posts the
 * notification and stores the new nid.
 */
package com.dortatra.west.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.dortatra.petgame.R;
import com.dortatra.west.common.Constants;
import com.dortatra.west.ui.GameActivity;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 系统通知消息标签定义 定时获取网络地址的通知
 */
public class MessageService extends Service {
	public static final String TAG = "MessageService";
	public static final String SERVICE_NAME = "com.ixnoza.messageservice";
	public static final String MESSAGE_LOC_NAME = "com.dortatra.west.manager.MessageService";
	private MessageService messageService = null;
	private Intent messageIntent = null;
	private PendingIntent messagePendingIntent = null;
	public static TimerTask timerTask = null;
	public static Timer timer = null;
	private int messagenotificationID = 1000;
	// 维护消息栏位置的自定义视图
	private Notification messageNotification = null;
	private NotificationManager messageManager = null;
	private RemoteViews contentView = null;

	public static final String KEY_ROOT = "notice";
	public static final String KEY_FLAG = "flag";
	public static final String KEY_ID = "nid";
	public static final String KEY_TITLE = "title";
	public static final String KEY_CONTENT = "content";
	public static final int period = 5 * 60 * 1000; // 每5分钟
	public static final int delay = 10 * 1000; // 10秒钟
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			messageService = this;
			messageNotification = new Notification();
			messageNotification.icon = R.drawable.icon;
			messageNotification.tickerText = "亲，五指西游又要好消息要告诉你了哦！";
			// 自定义的视图
			contentView = new RemoteViews(getPackageName(), R.layout.notification_normal);
			messageNotification.contentView = contentView;

			messageNotification.ledARGB = Color.GREEN;
			messageNotification.ledOnMS = 300;
			messageNotification.ledOffMS = 1000;
			messageNotification.defaults |= Notification.DEFAULT_SOUND;

			messageNotification.flags |= Notification.FLAG_SHOW_LIGHTS;

			messageNotification.defaults |= Notification.DEFAULT_VIBRATE;
			messageNotification.vibrate = new long[] { 0, 100, 200, 300 };
			// 获得系统服务

			messageManager = (NotificationManager)getSystemService("notification");

			// 开启新的界面
			messageIntent = new Intent(this, GameActivity.class);
			// The new-task flag is needed because the activity is launched from a service rather
			// than from another activity.
			messageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The old timer and task are cancelled and replaced, so a repeated start leaves only
			// one polling schedule.
			if (timer != null) {
				timer.cancel();
				timer = null;
			}
			if (timerTask != null) {
				timerTask.cancel();
				timerTask = null;
			}
			if (timer == null) {
				timer = new Timer();
			}
			if (timerTask == null) {
				timerTask = new TimerTask() {
					@Override
					public void run() {
						// All exceptions are caught inside the task because an uncaught one would
						// end the Timer's thread and stop every later poll. A missing or
						// non-numeric flag or nid therefore just skips this tick.
						try {
							HashMap<String, String> temp_map = getServerMessage();

							if (temp_map != null && !temp_map.get(KEY_FLAG).equalsIgnoreCase("0")) {
								String tempNid = temp_map.get(KEY_ID);
								// 获取共享数据中保存的数字
								String hisNid = Constants.getShareValue(messageService, "server_notice", "nid");
								Log.i(TAG, "the history nid is " + hisNid);
								// Only a nid greater than the stored one is shown. With 4 stored
								// and 5 from the server, the notification is posted with id 5 and
								// 5 is saved, so a later poll that returns 5 shows nothing.
								if (TextUtils.isEmpty(hisNid)
										|| Integer.valueOf(hisNid) < Integer.valueOf(tempNid)) {
									// title\content 内容
									contentView.setTextViewText(R.id.txt_content, temp_map.get(KEY_CONTENT));
									contentView.setTextViewText(R.id.txt_title, temp_map.get(KEY_TITLE));

									messagePendingIntent = PendingIntent.getActivity(MessageService.this, 0, messageIntent, PendingIntent.FLAG_CANCEL_CURRENT); // 点开的响应界面
									// 设置pendingintent
									messageNotification.contentIntent = messagePendingIntent;
									// Using the nid as the notification id gives each newer notice
									// its own entry instead of replacing the previous one.
									messageManager.notify(Integer.valueOf(temp_map.get(KEY_ID)), messageNotification);
									// 将设定的id 值保存到指定的key中
									Constants.commitShareValue(messageService, "server_notice", "nid", temp_map.get(KEY_ID));
								}
							}
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				};
			}

			if (timer != null && timerTask != null) {
				timer.schedule(timerTask, delay, period);
			}
			return START_STICKY;
		} catch (Exception e) {
			e.printStackTrace();
			return super.onStartCommand(intent, flags, startId);
		}
	}

	public HashMap<String, String> getServerMessage() {
		// 如果存在服务器信息
		ParseXmlService parser = new ParseXmlService();
		String xml = parser.getXmlFromUrl("http://notice.example/apk/notification.xml");
		Log.i(TAG, xml);
		Document doc = parser.getDomElement(xml);
		HashMap<String, String> notice = null;
		// When several notice elements exist, each one overwrites the map, so the last one wins.
		// With no document or no elements the method returns null, which the task ignores.
		if (doc != null) {
			NodeList nl = doc.getElementsByTagName(KEY_ROOT);
			for (int i = 0; i < nl.getLength(); i++) {

				HashMap<String, String> map = new HashMap<String, String>();
				Element element = (Element) nl.item(i);
				map.put(KEY_FLAG, parser.getValue(element, KEY_FLAG));
				map.put(KEY_ID, parser.getValue(element, KEY_ID));
				map.put(KEY_TITLE, parser.getValue(element, KEY_TITLE));
				map.put(KEY_CONTENT, parser.getValue(element, KEY_CONTENT));
				notice = map;
			}

		}
		return notice;
	}

	@Override
	public void onDestroy() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		System.out.print("重新启动一次");
		// The service starts itself again when it is destroyed, so it keeps running after being
		// stopped.
		Intent localIntent = new Intent();
		localIntent.setClass(this, MessageService.class);
		this.startService(localIntent);
	}
}
