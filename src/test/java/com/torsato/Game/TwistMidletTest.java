/*
 * Runs the key-only flow: with the platform property set to that device, startApp sets
 * AppFlags.keyOnlyMode and the menu gets five items. The credits, play and game-over screens then
 * lack their touch back or home buttons and are left through their commands. The finally block
 * restores both process-wide settings so later tests run in touch mode.
 */
package com.torsato.Game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.MidletTestSupport.*;

import org.junit.jupiter.api.Test;

import unnamed.AppFlags;
import unnamed.CreditsScreen;
import unnamed.MainMenuScreen;
import unnamed.SocialScreen;
import unnamed.SplashCanvas;

class TwistMidletTest {
	@Test
	void nokia501UsesBackCommandsInPlaceOfTheTouchButtons() {
		start();
		System.setProperty("microedition.platform", "Nokia501/14.0.4");
		try {
			TwistMidlet.mMidlet.startApp();
			assertTrue(AppFlags.keyOnlyMode);
			await(SplashCanvas.class);
			MainMenuScreen menu = (MainMenuScreen) await(MainMenuScreen.class);
			await(() -> ((Object[]) field(menu, "menuItems"))[0] != null);
			assertEquals(5, ((Object[]) field(menu, "menuItems")).length);

			tap(100, 103);
			CreditsScreen about = (CreditsScreen) await(CreditsScreen.class);
			settle();
			assertNull(field(about, "backButton"));
			command();
			await(MainMenuScreen.class);

			tap(50, 79);
			GameCanvas canvas = (GameCanvas) await(GameCanvas.class);
			assertNull(field(canvas, "backButton"));
			command();
			await(() -> field(canvas, "gameOverScreen") != null);
			assertNull(field(field(canvas, "gameOverScreen"), "homeButton"));
			command();
			await(MainMenuScreen.class);

			// In this mode the menu's command opens the social screen.
			command();
			await(SocialScreen.class);
		} finally {
			System.setProperty("microedition.platform", "MicroEmulator");
			AppFlags.keyOnlyMode = false;
		}
	}
}
