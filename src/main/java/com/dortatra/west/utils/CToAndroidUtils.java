/*
 * Static bridge methods that turn calls into app-side work in three ways. Screen actions are
 * posted to GameActivity.handler as a fresh Message whose what code names the action. Network work
 * is queued on TaskThreadUtil's pool to run a NetManager call. Queries return values at once from
 * DataMananger, NewDayUtil, Utils, the clock or constants. The posting and NetManager methods read
 * the static GameActivity.handler and GameActivity.appActivity, so both must be set before the
 * first call. Timestamps pass in and out as decimal millisecond strings. Four query methods share
 * one looperPrepared flag so that Looper.prepare is called only once.
 */
package com.dortatra.west.utils;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.dataeye.DCAgent;
import com.dortatra.petgame.R;
import com.dortatra.west.common.Constants;
import com.dortatra.west.local.DataMananger;
import com.dortatra.west.local.LotteryParam;
import com.dortatra.west.local.NewDayUtil;
import com.dortatra.west.local.StoreTempData;
import com.dortatra.west.local.UserDataKey;
import com.dortatra.west.manager.DataQueueHandler;
import com.dortatra.west.manager.NetManager;
import com.dortatra.west.ui.GameActivity;
import com.ixnoza.game.common.utils.CommUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CToAndroidUtils {

    /**
     * Log tag used by sendPayMessage when it logs the pay code.
     */
    public static final String TAG = "JNI";

    /**
     * Returns DataMananger's stored JSON text for the tag unchanged; saveUserInfo below writes
     * through the same DataMananger instance.
     */
    public static String getConfigInfo(String tag){
        return DataMananger.getInstance().getFileJsonData(tag);
    }

    public static void saveUserInfo(String tag,String data){
        DataMananger.getInstance().updateFileInfo(tag, data);
    }

    /**
     * sendMessage only queues the message, so this returns before the handler acts on the looper
     * thread of GameActivity.handler; every other posting method below behaves the same way.
     */
    public static void quitGame() {
        Message msg = new Message();
        msg.what = GameActivity.QUIT_GAME;
        GameActivity.handler.sendMessage(msg);
    }

    /**
     * Posts APP_INIT with no arguments; what app start involves is decided in the handler.
     */
    public static void startApp() {
        Message msg = new Message();
        msg.what = GameActivity.APP_INIT;
        GameActivity.handler.sendMessage(msg);
    }

    /**
     * 反馈接口
     */
    public static void openFeedBack() {

        Message msg = new Message();
        msg.what = GameActivity.OPEN_FEEDBACK;
        GameActivity.handler.sendMessage(msg);
    }

    public static void showBlockDialog() {

        Message msg = new Message();
        msg.what = GameActivity.BLOCK_DIALOG;
        GameActivity.handler.sendMessage(msg);
    }

    public static void shareApp() {
        Message msg = new Message();
        msg.what = GameActivity.SHARE_APP;
        GameActivity.handler.sendMessage(msg);
    }

    /**
     * Payment gate, with PMODE compared ignoring case. For PMODE 8 or 13, only mobile type 0 may
     * pay; for 14, only type 2 may pay. Other types get a toast and no message. Any other PMODE
     * always posts PAY_NOTICE, with the pay code in arg1.
     */
    public static void sendPayMessage(int code) {
        if (Constants.PMODE.equalsIgnoreCase("8") || Constants.PMODE.equalsIgnoreCase("14") || Constants.PMODE.equalsIgnoreCase("13")) { //这些计费方式需检查手机卡类型
            // getMobileType returns 0 not only for its listed prefixes but also when no IMSI can
            // be read, so under PMODE 8 or 13 such a device passes the gate; -1 comes only from a
            // null activity and fails both gates.
            int mbType = Utils.getMobileType(GameActivity.appActivity);

            if (Constants.PMODE.equalsIgnoreCase("8") || Constants.PMODE.equalsIgnoreCase("13")) {
                // Example: PMODE "13" and an IMSI starting 46001 give mbType 1, so only the
                // mobile_type_alert toast is shown and no PAY_NOTICE is posted.
                if (mbType == 0) {
                    Log.d(TAG, "the paymessage is :" + code);

                    Message msg = new Message();
                    msg.what = GameActivity.PAY_NOTICE;
                    // arg1 carries the caller's pay code unchanged to the handler.
                    msg.arg1 = code;
                    GameActivity.handler.sendMessage(msg);
                } else {
                    // The toast is itself posted as a TOAST_INFO message, and the method returns
                    // nothing, so the caller gets no signal that the payment was refused.
                    showToast(GameActivity.appActivity.getString(R.string.mobile_type_alert));
                    return;
                }
            } else if (Constants.PMODE.equalsIgnoreCase("14")) { //ai游戏基地
                if (mbType == 2) {
                    Log.d(TAG, "the paymessage is :" + code);

                    Message msg = new Message();
                    msg.what = GameActivity.PAY_NOTICE;
                    msg.arg1 = code;
                    GameActivity.handler.sendMessage(msg);
                } else {
                    showToast(GameActivity.appActivity.getString(R.string.mobile_type_alert_aigame));
                    return;
                }
            }
        } else {
            Log.d(TAG, "the paymessage is :" + code);

            Message msg = new Message();
            msg.what = GameActivity.PAY_NOTICE;
            msg.arg1 = code;
            GameActivity.handler.sendMessage(msg);
        }
    }

    // 检查更新
    public static void checkAppUpdate() {
        Message msg = new Message();
        msg.what = GameActivity.CHECK_UPDATE;
        GameActivity.handler.sendMessage(msg);
    }

    /**
     * Returns at once. The NetManager call runs on one of TaskThreadUtil's five pool threads, so
     * it can overlap with login, register or sync calls started close together.
     */
    public static void checkChargeCode(final String code) {
        TaskThreadUtil.startTask(new Runnable() {
            @Override
            public void run() {
                NetManager.getInstance(GameActivity.appActivity).checkChargeCode(code);
            }
        });
    }

    public static void login() {
        TaskThreadUtil.startTask(new Runnable() {
            @Override
            public void run() {
                NetManager.getInstance(GameActivity.appActivity).login();
            }
        });
    }

    /*
     * 注册
     */
    public static void register() {
        TaskThreadUtil.startTask(new Runnable() {
            @Override
            public void run() {
                NetManager.getInstance(GameActivity.appActivity).register();
            }
        });
    }

    /*
     * 服务同步
     */
    public static void async() {
        TaskThreadUtil.startTask(new Runnable() {
            @Override
            public void run() {
                NetManager.getInstance(GameActivity.appActivity).sync();
            }
        });
    }


    /**
     * 显示Toast
     *
     * @param info 提示内容
     */
    public static void showToast(String info) {
        // The text is also printed to standard output before the message is queued.
        System.out.println("the toast info..." + info);
        Message msg = new Message();
        msg.what = GameActivity.TOAST_INFO;
        // msg.obj carries the toast text; a null info is passed through as null.
        msg.obj = info;
        GameActivity.handler.sendMessage(msg);
    }


    /**
     * 0:现在不是新的一天;time_current:传入的时间戳
     * 1:是新的一天;time_current:当前时间戳,time_continue_flag:连续登录标志,time_login_num:累计登录天数
     */
    public static String checkNewDay(String flag) {
        // A null or empty flag is treated as timestamp 0. Text that is not a whole number makes
        // Long.valueOf throw NumberFormatException outside the try, so the exception reaches the
        // caller.
        if (TextUtils.isEmpty(flag)) {
            flag = "0";
        }
        HashMap<String, String> resultMap = NewDayUtil.checkNewDay(Long.valueOf(flag));
        JSONObject obj = new JSONObject();
        try {
            // resultMap comes from NewDayUtil; its isNewDay value selects which set of keys is
            // written.
            if (resultMap.get("isNewDay").equals("0")) {
                obj.put("time_new_day", "0");
                obj.put("time_current", flag);
            } else {
                obj.put("time_new_day", "1");
                obj.put("time_continue_flag", resultMap.get("isContinue"));
                obj.put("time_login_num", resultMap.get("loginDayAdd"));
                obj.put("time_current", resultMap.get("time"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj.toString();
    }


    /**
     * 获取客户端时间戳
     */
    public static String getCurrentTimestamp(int flag) {
        // The flag is ignored; the result is always the current epoch time in milliseconds as a
        // decimal string.
        return String.valueOf(System.currentTimeMillis());
    }


    /**
     * 返回当天指定整点的时间戳
     *
     * @param hour 小时
     */
    public static String getPointHourUnixTime(int hour) {
        Calendar srcCalendar = Calendar.getInstance();
        // Starts from the same clock as getCurrentTimestamp, in the default time zone of
        // Calendar.getInstance.
        srcCalendar.setTimeInMillis(Long.parseLong(CToAndroidUtils.getCurrentTimestamp(1)));
        // Only the hour is replaced. Calendar is lenient by default, so hour 24 yields midnight at
        // the start of the next day and hour -1 yields 23:00 of the day before.
        srcCalendar.set(srcCalendar.get(Calendar.YEAR), srcCalendar.get(Calendar.MONTH), srcCalendar.get(Calendar.DATE), hour, 0, 0);
        // set(...) leaves the current milliseconds in place; clearing them makes the result an
        // exact hour, e.g. hour 9 gives today's 09:00:00.000.
        srcCalendar.set(Calendar.MILLISECOND, 0);
        return "" + srcCalendar.getTimeInMillis();
    }


    /**
     * 获取系统的版本号
     */
    public static String getSystemVersionCode() {
        // Returns the Constants string, not the package versionCode that Utils.getVersionCode
        // reads.
        return Constants.GAME_OUTER_VERSION;
    }

    public static String getClientTempData(int flag) {
        // Only flag U_CODE_EXECUTE (198) is recognised; every other flag returns an empty string.
        if (flag == UserDataKey.U_CODE_EXECUTE) {
            return StoreTempData.executeCode;
        } else {
            return "";
        }
    }

    /**
     * 退出
     */
    public static void thirdLogout() {
        // DCAgent's exit hook runs on the calling thread before QUIT_GAME is even queued.
        DCAgent.onKillProcessOrExit();
        quitGame();
    }

    /**
     * 提交
     */
    public static void submitSummaryInfo(final int resCode,
                                         final int addStep,
                                         final int level,
                                         final int xianCaoNum,
                                         final int xianGuoNum,
                                         final int diamond,
                                         final int keys,
                                         final int restStep) {
        // The eight values are captured as finals and sent in one NetManager call on a pool
        // thread; this method returns before that call runs.
        TaskThreadUtil.startTask(new Runnable() {
            @Override
            public void run() {
                NetManager.getInstance(GameActivity.appActivity).
                        submitSummaryInfo(resCode, addStep, level, xianCaoNum, xianGuoNum, diamond, keys, restStep);
            }
        });
    }

    /**
     * 提交summary2
     */
    public static void submitSummaryInfo(final Map<String, String> data) {
        // The map is handed to the task as is, with no copy made here, so changing it after this
        // call may race the pool thread.
        TaskThreadUtil.startTask(new Runnable() {
            @Override
            public void run() {
                NetManager.getInstance(GameActivity.appActivity).submitSummaryDataInfo(data);

            }
        });
    }

    public static void submitLotteryInfo(int propType, int propNum, int flag, int level, int sourceId) {
        // Unlike the summary calls, lottery data is wrapped in a LotteryParam and queued on
        // DataQueueHandler rather than started on the thread pool here.
        LotteryParam param = new LotteryParam(propType, propNum, flag, level, sourceId);
        DataQueueHandler.addTask(param);
    }

    /**
     * 打开拨打电话界面
     */
    public static void callGameProductPhone() {
        Message msg = new Message();
        msg.what = GameActivity.CALL_PHONE;
        GameActivity.handler.sendMessage(msg);
    }

    /**
     * Shared by the four query methods below. It is set after the first Looper.prepare, which
     * throws if the calling thread already has a Looper.
     */
    public static boolean looperPrepared = false;

    /**
     * 获取剪贴板中信息
     */
    public static String getClipboardStr() {
        if (!looperPrepared) {
            Looper.prepare();
            looperPrepared = true;
        }
        // Reads the clipboard through Utils.getClipboardInfo, which gives an empty string rather
        // than null when there is no text.
        return Utils.getClipboardInfo(GameActivity.appActivity);
    }

    /**
     * 检测网络是否联通（是否联网）
     */
    public static boolean checkNetConnected() {
        if (!looperPrepared) {
            Looper.prepare();
            looperPrepared = true;
        }
        // True only when an active network exists and reports itself available.
        return Utils.isNetConnected(GameActivity.appActivity);
    }


    /**
     * 检测同一天
     */
    public static boolean checkTheSameDay(String flag) {
        if (!looperPrepared) {
            Looper.prepare();
            looperPrepared = true;
        }
        // flag must be a decimal millisecond timestamp, or Long.parseLong throws. It is compared
        // with now by calendar date, so a flag from 23:59 yesterday gives false even a few minutes
        // later.
        return Utils.checkTheSameDate(getCurrentTimestamp(1), flag);
    }

    public static int getSystemTimeConnFlag() {
        if (!looperPrepared) {
            Looper.prepare();
            looperPrepared = true;
        }
        return CommUtils.getSystemTimeAutoFlag(GameActivity.appActivity);
    }

    /**
     * 隐藏加载中
     */
    public static void closeLoadDialog() {
        // Only queues CLOSE_LOAD_DIALOG; showLoadDialog queues the matching SHOW_LOAD_DIALOG, and
        // the dialog work itself happens in the handler.
        Message msg = new Message();
        msg.what = GameActivity.CLOSE_LOAD_DIALOG;
        GameActivity.handler.sendMessage(msg);
    }

    public static LoadDialog loadDialog = null;

    /**
     * 显示加载中
     */
    public static void showLoadDialog() {
        Message msg = new Message();
        msg.what = GameActivity.SHOW_LOAD_DIALOG;
        GameActivity.handler.sendMessage(msg);
    }
}
