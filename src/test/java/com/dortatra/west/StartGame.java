/*
 * Runs GameLaunch's launch sequence once and prints, rather than asserts, what the splash and game
 * screens contain and whether the splash has finished. describe walks each content view tree depth
 * first.
 */
package com.dortatra.west;

import android.view.View;
import android.view.ViewGroup;

import com.dortatra.west.ui.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game as its launcher does, under Robolectric, and says what each screen shows. Run
 * with: mvn -q test -Dtest=StartGame -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() throws Exception {
		GameActivity game = GameLaunch.launch();
		System.out.println("== " + GameLaunch.splash.getClass().getSimpleName() + " (splash) showed:");
		describe(GameLaunch.splash.getWindow().getDecorView().findViewById(android.R.id.content), "   ");
		System.out.println("== then " + game.getClass().getSimpleName() + " opened, showing:");
		describe(game.getWindow().getDecorView().findViewById(android.R.id.content), "   ");
		System.out.println("== splash finished: " + GameLaunch.splash.isFinishing());
	}

	private static void describe(View view, String indent) {
		System.out.println(indent + view.getClass().getName()
				+ (view.getId() > 0 ? " id=" + view.getResources().getResourceEntryName(view.getId()) : ""));
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				// Each level down indents three more spaces, so nesting depth shows in the output.
				describe(group.getChildAt(i), indent + "   ");
			}
		}
	}
}
