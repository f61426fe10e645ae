package unnamed;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsato.Game.TwistMidlet;

import org.junit.jupiter.api.Test;

class MainMenuScreenTest {
	@Test
	void startShowsSplashForThreeSecondsThenMenu() {
		MidletTestSupport.start();
		long begin = System.currentTimeMillis();
		TwistMidlet.mMidlet.startApp();
		assertInstanceOf(SplashCanvas.class, TwistMidlet.mDisplay.getCurrent());
		MidletTestSupport.await(MainMenuScreen.class);
		assertTrue(System.currentTimeMillis() - begin >= 2900);
	}
}
