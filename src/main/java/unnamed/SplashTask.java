/*
 * Waits 3000 ms on the thread that runs it, then constructs a MainMenu.
 */
package unnamed;

import com.torsato.Game.GameOverScreen;

final class SplashTask implements Runnable {
	SplashTask(final SplashCanvas splashCanvas) {
	}

	public final void run() {
		GameOverScreen.sleepFor(3000);

		new MainMenu();
	}
}
