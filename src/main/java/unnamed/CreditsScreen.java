/*
 * Full-screen canvas that shows either a scrolling credits page or one help image, chosen by the
 * mode given to the constructor. showNotify loads the images, builds the back control and wraps
 * the disclaimer, and hideNotify drops them again, so paint relies on showNotify having run first.
 * Credits rows sit at percentages of the screen height shifted by scrollY, which dragging and key
 * codes -1 and -2 move within a range set by contentHeight. Back comes from an on-screen
 * SpriteButton or, in key-only mode, a soft-key command, and both that command and key codes -5
 * and -7 reach buttonClicked(1).
 */
package unnamed;

import com.torsato.Game.GameOverScreen;
import com.torsato.Game.TwistMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CreditsScreen extends Canvas implements ScreenRefresher {
	private String email = "support@studio.example";
	private String website = "www.studio.example";
	private String copyright = " \u00a92013 Example Studio";
	private String disclaimer = "This software is provided without warranty of any kind.Example Studio will not be liable for any con-sequential or incidental damages related to your use of this software.All use of this software is sub-ject to the terms and conditions at studio.example.";
	private final String[] staffNames = new String[]{"Developed And Published By", "Director", "Alex Doe", "Executive Producer", "Jane Roe", "Programmer", "Sam Lee", "Chris Park", "Graphic Designer", "Pat Gray", "QA", "Max Stone", "Robin Hale"};
	private Image background = null;
	private Image helpImage;
	private Image appIcon = null;
	private SpriteButton backButton = null;
	private final Command backCommand = new Command("back", Command.BACK, 0);
	/**
	 * Compared against MODE_CREDITS in paint; any other value shows the help image.
	 */
	private int mode;
	static int MODE_CREDITS = 1;
	static int MODE_HELP = 2;
	/**
	 * Vertical offset added to every credits row; zero or negative once scrolled down, and kept
	 * mostly below about 10 at the top.
	 */
	private int scrollY;
	/**
	 * Total scrollable height; the lowest scrollY allowed is -(contentHeight - screen height).
	 */
	private int contentHeight;
	private int lastPointerY;
	private String[] wrappedLines = null;
	private Font smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	private Font largeFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
	private static String appName = null;
	private static String vendor = null;
	private static String version = null;
	private TwistMidlet midlet;

	/**
	 * The three descriptor values are read into static fields, so each new screen overwrites what
	 * earlier instances read.
	 */
	public CreditsScreen(int screenMode) {
		midlet = TwistMidlet.mMidlet;
		this.setFullScreenMode(true);
		appName = midlet.getAppProperty("MIDlet-Name");
		vendor = midlet.getAppProperty("MIDlet-Vendor");
		version = midlet.getAppProperty("MIDlet-Version");
		mode = screenMode;
	}

	protected final void showNotify() {
		appIcon = GameOverScreen.loadImage("general/appicon.png");
		if(!AppFlags.keyOnlyMode) {
			// Placed 5 pixels in from the bottom-right corner; only pointer mode has a button, so
			// backButton stays null in key-only mode.
			backButton = new SpriteButton(GameOverScreen.loadImage("general/backun.png"), GameOverScreen.loadImage("general/backp.png"), 0, 0, 1, this);
			backButton.setPosition(this.getWidth() - (backButton.getWidth() + 5), this.getHeight() - (backButton.getHeight() + 5));
		} else {
			this.addCommand(backCommand);
			this.setCommandListener(new CreditsBackListener(this));
		}

		helpImage = GameOverScreen.loadImage("general/help.png");
		background = GameOverScreen.loadImage("general/bg.png");
		// The width minus 10 matches the 10-pixel left margin used when the disclaimer lines are
		// drawn.
		wrappedLines = wrapText(disclaimer, smallFont, this.getWidth() - 10);
		// Example: height 320, 6 wrapped lines of a 15-pixel font gives 416 + 90 + 156 = 662, so
		// scrollY can go down to about -342.
		contentHeight = this.getHeight() * 130 / 100 + (wrappedLines.length * smallFont.getHeight() + 156);
	}

	protected final void hideNotify() {
		appIcon = null;
		background = null;
		helpImage = null;
		backButton = null;
	}

	/**
	 * Example: height 320, percent 35, scrollY -40 gives 112 - 40 = 72.
	 */
	private int percentY(int percent) {
		return this.getHeight() * percent / 100 + scrollY;
	}

	private int centerX(String str) {
		return (getWidth() - smallFont.stringWidth(str)) / 2;
	}

	/**
	 * Greedy word wrap that splits only at spaces, so hyphenated parts stay joined, and skips
	 * empty words from repeated spaces; a single word wider than maxWidth still gets a line of its
	 * own.
	 */
	private static String[] wrapText(String text, Font font, int maxWidth) {
		int lastSpace = 0;
		int nextSpace = text.indexOf(' ');
		Vector lines = new Vector();
		StringBuffer buffer = new StringBuffer();
		String bestLine = "";

		while(lastSpace != -1) {
			// The first word starts at index 0; each later one starts just past the space that
			// ended the previous word.
			int wordStart = lastSpace != 0?lastSpace + 1:lastSpace;
			String word = nextSpace != -1?text.substring(wordStart, nextSpace):text.substring(wordStart);
			lastSpace = nextSpace;
			nextSpace = text.indexOf(' ', lastSpace + 1);
			if(word.length() != 0) {
				if(buffer.length() > 0) {
					buffer.append(' ');
				}

				buffer.append(word);
				// When adding the word overflows, the last fitting text is emitted and the word
				// starts a new line; e.g. "a b c" where only two words fit gives "a b" then "c".
				if(font.stringWidth(buffer.toString()) > maxWidth) {
					// Skips emitting an empty line when the very first word is already too wide.
					if(bestLine.length() > 0) {
						lines.addElement(bestLine);
					}

					buffer.setLength(0);
					buffer.append(word);
				}

				bestLine = buffer.toString();
			}
		}

		if(bestLine.length() > 0) {
			lines.addElement(bestLine);
		}

		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}

	public final void paint(Graphics g) {
		g.setFont(smallFont);
		g.drawImage(background, 0, 0, 0);
		g.setColor(0xFFFFFF);
		if(mode == MODE_CREDITS) {
			g.drawImage(appIcon, (this.getWidth() - appIcon.getWidth()) / 2, this.percentY(15), 0);
			g.drawString(appName, (getWidth() - smallFont.stringWidth(appName)) / 2, this.percentY(35), 0);
			g.setFont(smallFont);
			g.drawString(staffNames[0], this.centerX(staffNames[0]), this.percentY(42), 0);
			g.drawString(vendor, this.centerX(vendor), this.percentY(47), 0);
			g.setFont(smallFont);
			g.drawString(email, this.centerX(email), this.percentY(52), 0);
			g.drawString(website, this.centerX(website), this.percentY(56), 0);
			g.drawString(copyright, this.centerX(copyright), this.percentY(60), 0);
			final String versionLine = "Version " + version;
			g.drawString(versionLine, this.centerX(versionLine), this.percentY(64), 0);
			g.drawString(staffNames[1], this.centerX(staffNames[1]), this.percentY(70), 0);
			g.drawString(staffNames[2], this.centerX(staffNames[2]), this.percentY(74), 0);
			g.drawString(staffNames[3], this.centerX(staffNames[3]), this.percentY(80), 0);
			g.drawString(staffNames[4], this.centerX(staffNames[4]), this.percentY(84), 0);
			g.drawString(staffNames[5], this.centerX(staffNames[5]), this.percentY(90), 0);
			g.drawString(staffNames[6], this.centerX(staffNames[6]), this.percentY(94), 0);
			g.drawString(staffNames[7], this.centerX(staffNames[7]), this.percentY(98), 0);
			g.drawString(staffNames[8], this.centerX(staffNames[8]), this.percentY(104), 0);
			g.drawString(staffNames[9], this.centerX(staffNames[9]), this.percentY(108), 0);
			g.drawString(staffNames[10], this.centerX(staffNames[10]), this.percentY(114), 0);
			g.drawString(staffNames[11], this.centerX(staffNames[11]), this.percentY(118), 0);
			g.drawString(staffNames[12], this.centerX(staffNames[12]), this.percentY(122), 0);

			// The disclaimer starts at 129 percent, just below the last staff row at 122 percent.
			for(int i = 0; i < wrappedLines.length; ++i) {
				g.drawString(wrappedLines[i], 10, this.percentY(129) + i * smallFont.getHeight(), 0);
			}
		} else {
			g.drawImage(helpImage, 0, 0, 0);
		}

		// Without pointer events the button is framed in black, 2 pixels outside its bounds.
		if(!this.hasPointerEvents() && backButton != null) {
			g.setColor(0);
			g.drawRect(backButton.getX() - 2, backButton.getY() - 2, backButton.getWidth() + 4, backButton.getHeight() + 4);
		}

		if(!AppFlags.keyOnlyMode) {
			backButton.draw(g);
		}

	}

	/**
	 * Stores the press position so the first drag step is measured from it.
	 */
	public final void pointerPressed(int x, int y) {
		if(!AppFlags.keyOnlyMode) {
			backButton.handleClick(x, y);
		}

		lastPointerY = y;
	}

	protected final void pointerDragged(int x, int y) {
		// The candidate offset is the current scrollY plus this drag step; e.g. scrollY -100 and a
		// 30-pixel upward drag gives -130.
		int newY = y - lastPointerY;
		lastPointerY = y;
		newY += scrollY;
		// The new value is taken only if it falls strictly inside (0, 10) or between the lower
		// bound and 0; exactly 0 or anything outside leaves scrollY unchanged.
		if(newY > 0 && newY < 10) {
			scrollY = newY;
		}

		if(newY < 0 && newY > -(contentHeight - this.getHeight())) {
			scrollY = newY;
		}

		this.repaint();
	}

	protected final void keyPressed(int keyCode) {
		super.keyPressed(keyCode);
		if(keyCode == -5 || keyCode == -7) {
			this.buttonClicked(1);
		}

		// Bounds are checked before the 20-pixel step, so scrollY can pass them; e.g. from 0, one
		// -1 press gives 20.
		if(keyCode == -2 && scrollY > -(contentHeight - this.getHeight())) {
			scrollY -= 20;
		}

		if(keyCode == -1 && scrollY < 10) {
			scrollY += 20;
		}

		this.repaint();
	}

	/**
	 * Repeats only the scrolling keys, so holding a key never triggers the menu return again.
	 */
	protected final void keyRepeated(int keyCode) {
		if(keyCode == -2 && scrollY > -(contentHeight - this.getHeight())) {
			scrollY -= 20;
		}

		if(keyCode == -1 && scrollY < 10) {
			scrollY += 20;
		}

		this.repaint();
	}

	/**
	 * Only id 1 does anything: it returns to the main menu.
	 */
	public final void buttonClicked(int id) {
		if(id == 1) {
			TwistMidlet.mMidlet.startMainMenu();
		}

	}

	/**
	 * Repaints the whole canvas and ignores the rectangle it is given.
	 */
	public final void onRegion(int x, int y, int width, int height) {
		this.repaint();
	}
}
