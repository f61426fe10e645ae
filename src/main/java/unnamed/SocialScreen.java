/*
 * Full-screen canvas showing a banner with a like button and an exit button, plus an ad drawn and
 * hit-tested through the midlet. A press on exit ends the application; a press on like asks the
 * platform to open a web page. Each press is also passed to the midlet's ad click handling.
 */
package unnamed;

import com.torsato.Game.GameOverScreen;
import com.torsato.Game.TwistMidlet;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SocialScreen extends Canvas implements ScreenRefresher {
	private Image banner;
	private SpriteButton likeButton;
	private SpriteButton exitButton;

	public SocialScreen() {
		this.setFullScreenMode(true);
		banner = GameOverScreen.loadImage("fbimage/banner.png");
		// The starting coordinates are replaced by the setPosition calls below.
		likeButton = new SpriteButton(GameOverScreen.loadImage("fbimage/like.png"), 10, 10, 1, this);
		exitButton = new SpriteButton(GameOverScreen.loadImage("fbimage/exit.png"), 10, 365, 2, this);
		// Exit is placed first, centred 10 pixels above the bottom, because the like button's y is
		// derived from it: 10 pixels above exit.
		exitButton.setPosition((this.getWidth() - exitButton.getWidth()) / 2, this.getHeight() - exitButton.getHeight() - 10);
		likeButton.setPosition((this.getWidth() - likeButton.getWidth()) / 2, exitButton.getY() - likeButton.getHeight() - 10);
		this.addCommand(new Command("Back", Command.BACK, 2));
		this.setCommandListener(new ExitCommandListener(this));
	}

	protected final void showNotify() {
		TwistMidlet.mMidlet.unregisterDown();
		TwistMidlet.mMidlet.registerForUP(new RepaintListener(this));
	}

	protected final void paint(Graphics g) {
		g.drawImage(banner, 0, 0, 0);
		likeButton.draw(g);
		exitButton.draw(g);
		TwistMidlet.mMidlet.paintAd(g);
	}

	protected final void pointerPressed(int x, int y) {
		// Exit is tested before like; both tests run, so a press hitting both could start each.
		if(exitButton.handleClick(x, y)) {
			TwistMidlet.mMidlet.exitApp();
		}

		if(likeButton.handleClick(x, y)) {
			try {
				// A failure to open the page is only printed; the screen stays as it is.
				TwistMidlet.mMidlet.platformRequest("https://social.example/pages/studio-page");
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}
		}

		// Runs for every press, whether or not a button was hit.
		TwistMidlet.mMidlet.adClicked(x, y);
	}

	/**
	 * Repaints for any id; this screen acts on presses in pointerPressed instead.
	 */
	public final void buttonClicked(int id) {
		this.repaint();
	}

	public final void onRegion(int x, int y, int width, int height) {
		this.repaint(x, y, width, height);
	}
}
