/*
 * Callbacks for the three outcomes of quitting a game, each with a code.
 */
package com.ixnoza.game.common.account;

public abstract interface QuitGameCallback
{
	void onNormalQuit(String code);

	void onQuitGameOk(String code);

	void onQuitGameCancel(String code);
}
