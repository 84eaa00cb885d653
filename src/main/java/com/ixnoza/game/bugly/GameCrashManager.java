/*
 * Wraps Bugly's CrashReport behind one shared instance that keeps the Context it was first given.
 * Callers get the instance from getInstance and then call an initCrashReport overload before crash
 * capture starts. The two test methods deliberately raise a Java crash or a native crash so that
 * reporting can be checked.
 */
package com.ixnoza.game.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * 描述: 对接 bugly
 */
public class GameCrashManager {

    private static GameCrashManager instance = null;

    private Context mContext;

    private GameCrashManager(Context context) {
        this.mContext = context;
    }

    /**
     * Only the first call's context is stored, and the context passed on any later call is
     * ignored.
     */
    public static GameCrashManager getInstance(Context context) {
        if (instance == null) {
            instance = new GameCrashManager(context);
        }
        return instance;
    }

    /**
     * 初始化崩溃
     */
    public void initCrashReport(final String crashReportAppID,
                                final boolean isDebug) {
        CrashReport.initCrashReport(mContext, crashReportAppID, isDebug);
    }

    /**
     * 初始化崩溃（带渠道与版本）
     */
    public void initCrashReport(final String crashReportAppID,
                                final boolean isDebug, final String channel, final String versionName) {
        // The strategy attaches the given channel and version name to reports.
        CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(
                mContext);
        userStrategy.setAppChannel(channel);
        userStrategy.setAppVersion(versionName);
        CrashReport.initCrashReport(mContext, crashReportAppID, isDebug,
                userStrategy);
    }

    /**
     * app主动crash测试
     */
    public void testJavaCrash() {
        CrashReport.testJavaCrash();
    }

    /**
     * NDK测试crash
     */
    public void testNativeCrash() {
        CrashReport.testNativeCrash();
    }
}
