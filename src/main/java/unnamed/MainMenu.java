package unnamed;

import com.torsato.Game.TwistMidlet;

/**
 * Created when the splash ends: brings up the main menu, after the "mid" ad, as the other screens do.
 */
final class MainMenu {
	MainMenu() {
		TwistMidlet.mMidlet.startMainMenu();
	}
}
