package com.dortatra.west;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dortatra.west.ui.GameActivity;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens the game the way its launcher does: the launcher activity, through to GameActivity. */
public class GameLaunch {

	public static Activity splash;
	public static org.robolectric.android.controller.ActivityController<? extends Activity> game;

	@SuppressWarnings("unchecked")
	public static GameActivity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcherClass =
				(Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
		splash = Robolectric.buildActivity(launcherClass, launcher).setup().get();
		Intent next = null;
		for (int i = 0; i < 200 && next == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			next = shadowOf(app).getNextStartedActivity();
			if (next == null) {
				Thread.sleep(20);
			}
		}
		if (next == null) {
			throw new AssertionError("the splash never started the next activity");
		}
		game = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return (GameActivity) game.get();
	}

	/** Runs the main looper until the condition holds, or fails after about ten seconds. */
	public static void idleUntil(java.util.function.BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out");
	}

	/** Calls into the game's Java side from a plain thread, as the game's GL thread does. */
	public static void fromGameThread(Runnable call) throws Exception {
		Thread thread = new Thread(call);
		thread.start();
		thread.join(10000);
	}

	/** Asks the game's Java side for a value from a plain thread, as the game's GL thread does. */
	public static <T> T askFromGameThread(java.util.concurrent.Callable<T> call) throws Exception {
		java.util.concurrent.FutureTask<T> task = new java.util.concurrent.FutureTask<T>(call);
		fromGameThread(task);
		return task.get();
	}
}
