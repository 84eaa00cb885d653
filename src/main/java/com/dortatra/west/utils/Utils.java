/*
 * Static helpers over Android services and stored data. They read a class-loader resource into
 * text and pull the channel tag out of mmiap.xml, and sort the SIM's IMSI prefix into a type code.
 * They also read the version code and clipboard, check the network, running services and tasks,
 * and compare millisecond timestamps by calendar day. The channel ID is cached in a static field
 * once found. getCountSystemTime stores its time under timeinfo_2 through DataMananger on the
 * first call. Day comparisons use the default time zone of Calendar.getInstance.
 */
package com.dortatra.west.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.text.TextUtils;

import com.dortatra.west.local.DataMananger;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class Utils {
    /**
     * Read by LoadChannelID through the class-loader lookup in getResFileContent.
     */
    private static final String CHANNEL_FILE = "mmiap.xml";
    /**
     * 读取资源文件的内容
     */
    public static String getResFileContent(Context context, String filename) {
        // 加载资源文件为输入流

        InputStream inputStream = context.getClass().getClassLoader().getResourceAsStream(filename);
        // A missing resource gives null, not an exception; LoadChannelID relies on that null to
        // return no channel.
        if (inputStream == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        try {
            // ready() ends the loop once no more buffered input is available, and readLine drops
            // line breaks, so lines are joined end to end: "<a>" and "<b>" on two lines become
            // "<a><b>".
            while (bufferedReader.ready()) {
                String content = bufferedReader.readLine();
                builder.append(content);
            }

            bufferedReader.close();

        } catch (IOException e) {
            // A read error yields null, the same result as a missing resource.
            return null;
        }
        return builder.toString();
    }

    /**
     * Cache for LoadChannelID. Null means nothing has been found yet, so a failed or channel-less
     * read is tried again on the next call.
     */
    public static String channelID = null;

    /**
     * 从资源文件读取渠道号
     */

    public static String LoadChannelID(Context context) {
        // A channelID already read is returned without reading the file again.
        if (channelID != null) return channelID;

        // 读取xml文件内容
        String channelStr = getResFileContent(context, CHANNEL_FILE);
        // Without the file there is no channel; channelID stays null.
        if (channelStr == null) return null;

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();

            // getBytes uses the default charset, which is UTF-8 on Android, matching the encoding
            // named in setInput.
            byte[] data = channelStr.getBytes();
            ByteArrayInputStream bais = new ByteArrayInputStream(data);

            parser.setInput(bais, "utf-8");

            int evtype = parser.getEventType();

            // Every channel start tag overwrites channelID, so the last one wins: channel texts
            // "a" then "b" leave "b". nextText moves to the end tag, and next() resumes after it.
            while (evtype != XmlPullParser.END_DOCUMENT) {
                switch (evtype) {
                    case XmlPullParser.START_TAG:
                        String tag = parser.getName();
                        if ("channel".equals(tag)) {
                            channelID = parser.nextText();
                        }
                        break;
                }

                evtype = parser.next();
            }
        } catch (XmlPullParserException e) {
            // A parse or read failure discards any value found so far, so no partial result stays
            // cached.
            channelID = null;
        } catch (IOException e) {
            channelID = null;
        }
        return channelID;
    }

    /**
     * 获取手机类型
     *
     * @return -1 为错误;1 为IMSI前缀46001;2 为IMSI前缀46003;其余为0
     */
    public static int getMobileType(Context mContext) {
        if (mContext == null)
            return -1;
        TelephonyManager telManager = (TelephonyManager) mContext
                .getSystemService(Context.TELEPHONY_SERVICE);
        // getSubscriberId can return null, e.g. without a SIM; that case falls through to 0.
        String imsi = telManager.getSubscriberId();
        if (imsi != null) {
            // Prefixes are tested in order with startsWith. "46003..." gives 2, while an IMSI with
            // any unlisted prefix gives 0, just like the first group.
            if (imsi.startsWith("46000") || imsi.startsWith("46002")
                    || imsi.startsWith("46007")) {
                return 0;
            } else if (imsi.startsWith("46001")) {
                return 1;
            } else if (imsi.startsWith("46003")) {
                return 2;
            }
        }
        return 0;
    }

    /**
     * 获取应用版本号
     */
    public static int getVersionCode(Context context) {
        // Stays 0 if the package lookup throws; the exception is only printed.
        int versionCode = 0;
        try {
            // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 双方时间戳获取是否是同一天
     */
    public static boolean checkTheSameDate(String currentTime, String flagTime) {
        Calendar srcCalendar = Calendar.getInstance();
        // Both times are split into year, month and day in the default time zone, so 23:59 and
        // 00:01 the next day are two minutes apart yet give false. Non-numeric text makes
        // Long.parseLong throw.
        srcCalendar.setTimeInMillis(Long.parseLong(flagTime));
        Calendar todayCalendar = Calendar.getInstance();
        todayCalendar.setTimeInMillis(Long.parseLong(currentTime));
        if (srcCalendar.get(Calendar.YEAR) != todayCalendar.get(Calendar.YEAR)) {
            return false;
        } else if (srcCalendar.get(Calendar.MONTH) != todayCalendar.get(Calendar.MONTH)) {
            return false;
        } else {
            return srcCalendar.get(Calendar.DATE) == todayCalendar.get(Calendar.DATE);
        }
    }

    /**
     * 检测网络状况
     */
    public static boolean isNetConnected(Context mContext) {
        ConnectivityManager cManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, which counts as not
        // connected.
        NetworkInfo info = cManager.getActiveNetworkInfo();
        return (info != null && info.isAvailable());
    }

    /**
     * 判断一个Service是否在运行
     */
    public static boolean isWorked(Context context, String serviceName) {
        ActivityManager myManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Checks at most 50 running services and needs an exact match on the fully qualified class
        // name.
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager
                .getRunningServices(50);
        for (int i = 0; i < runningService.size(); i++) {
            String currentService = runningService.get(i).service.getClassName();
            if (currentService.equals(serviceName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断程序是否有任务在运行
     */
    public static boolean isAppWorked(Context context) {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 100 tasks; a task counts as running only when both its top and base
        // activities belong to this package.
        List<android.app.ActivityManager.RunningTaskInfo> list = activityManager
                .getRunningTasks(100);
        boolean isAppRunning = false;
        for (android.app.ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(context.getPackageName())
                    && info.baseActivity.getPackageName().equals(
                    context.getPackageName())) {
                isAppRunning = true;
                break;
            }
        }
        return isAppRunning;
    }

    /**
     * 根据应用保存的时间戳和当前实际的时间戳，计算两者相差的天数
     *
     * @param src   应用内保存的值
     * @param today 实际的当前时间
     * @return src为0时为1;同一天为0;相差不足一整天但不同日为1;否则为相差的整天数;当前时间早于保存时间时为两者差值
     */
    public static int requireNewDifFromTwoDay(long src, long today) {
        // A src of 0 always counts as a one-day gap.
        if (src == 0) {
            return 1;
        } else {
            if (today < src) { // 本地时间早于应用时间，返回差值
                return (int) (today - src);
            } else {
                Calendar srcCalendar = Calendar.getInstance();
                srcCalendar.setTimeInMillis(src);
                Calendar todayCalendar = Calendar.getInstance();
                todayCalendar.setTimeInMillis(today);

                // Whole days are checked first: src 08:00 and today 07:00 two days later are 47
                // hours apart, so 1 is returned here.
                int different = getDifFromTwoDay(src, today);
                if (different >= 1 || different < 0) {// 相差一整天以上时直接返回天数
                    return different;
                } else {
                    // Under a full day: src 23:00 and today 01:00 the next day are 2 hours apart,
                    // so different is 0 and the date checks return 1; the same date gives 0.
                    if (srcCalendar.get(Calendar.YEAR) != todayCalendar
                            .get(Calendar.YEAR)) {
                        return 1;
                    } else if (srcCalendar.get(Calendar.MONTH) != todayCalendar
                            .get(Calendar.MONTH)) {
                        return 1;
                    } else if (srcCalendar.get(Calendar.DATE) == todayCalendar
                            .get(Calendar.DATE)) {
                        return 0;
                    } else {
                        return 1;
                    }
                }
            }

        }
    }

    /**
     * 两个时间戳相差的整天数
     */
    public static int getDifFromTwoDay(long src, long today) {
        // 86,400,000 ms per day fits in an int. The division truncates toward zero, so 47 hours
        // gives 1.
        return (int) ((today - src) / (1000 * 60 * 60 * 24));
    }

    /**
     * 获取保存的时间戳，没有时保存并返回当前时间
     */
    public static long getCountSystemTime() {
        // The first call saves the current time under timeinfo_2; later calls return that saved
        // value, not the current time. Stored text that is not a number makes Long.parseLong
        // throw.
        String fileData = DataMananger.getInstance().getAssistData("timeinfo_2");
        if (TextUtils.isEmpty(fileData)) {
            fileData = String.valueOf(System.currentTimeMillis());
            DataMananger.getInstance().saveAssistData("timeinfo_2", fileData);
        }
        return Long.parseLong(fileData);
    }

    /**
     * 获取系统剪切板中的文字
     */
    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    public static String getClipboardInfo(Context context) {
        String content = "";
        // Build.VERSION.SDK is the API level as a string; below level 11 (HONEYCOMB) only the
        // older text clipboard service exists.
        int sdkVersion = Integer.valueOf(Build.VERSION.SDK); // 获取版本号
        if (sdkVersion < Build.VERSION_CODES.HONEYCOMB) { // 低版本SDK
            ClipboardManager clipboard = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            CharSequence text = clipboard.getText();
            if (text != null) {
                // The text is trimmed, so a clipboard holding only spaces gives an empty string.
                content = text.toString().trim();
            }
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // Only the first item of the primary clip is read. Without a clip, or when that item
            // holds no text (a URI or an intent), the result is an empty string.
            if (clipboard.hasPrimaryClip()) {
                CharSequence text = clipboard.getPrimaryClip().getItemAt(0).getText();
                if (text != null) {
                    content = text.toString().trim();
                }
            }
        }
        return content;
    }
}
