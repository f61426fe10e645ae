/*
 * Checks that start-up passes through the splash to the menu, and that the more-games entry hands
 * a store URL to the platform.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.MidletTestSupport.*;

import com.torsato.Game.TwistMidlet;

import org.junit.jupiter.api.Test;

class MainMenuScreenTest {
	@Test
	void startShowsSplashForThreeSecondsThenMenu() {
		start();
		long begin = System.currentTimeMillis();
		TwistMidlet.mMidlet.startApp();
		await(SplashCanvas.class);
		await(MainMenuScreen.class);
		// The menu must not appear until close to three seconds after startApp.
		assertTrue(System.currentTimeMillis() - begin >= 2900);
	}

	@Test
	void moreGamesRequestsTheStorePage() {
		menu();
		tap(150, 135);
		await(() -> requests.contains("http://store.ovi.com/publisher/ExamplePublisher;"));
	}
}
