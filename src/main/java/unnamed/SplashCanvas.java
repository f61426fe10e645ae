/*
 * Full-screen splash canvas that draws the splash image and starts a SplashTask thread on itself;
 * the started flag keeps later showings from starting a second thread.
 */
package unnamed;

import com.torsato.Game.GameOverScreen;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class SplashCanvas extends Canvas {
	private boolean started;

	public SplashCanvas() {
		this.setFullScreenMode(true);
	}

	/**
	 * The SplashTask thread starts the first time the canvas is shown.
	 */
	protected final void showNotify() {
		if (!started) {
			started = true;
			(new Thread(new SplashTask(this))).start();
		}
	}

	protected final void hideNotify() {
		Runtime.getRuntime().gc();
	}

	protected final void paint(Graphics g) {
		// The image is loaded again on every paint.
		g.drawImage(GameOverScreen.loadImage("general/splash.png"), 0, 0, 0);
	}
}
