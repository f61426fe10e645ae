package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.MidletTestSupport.*;

import com.torsato.Game.GameOverScreen;

import javax.microedition.lcdui.Image;

import org.junit.jupiter.api.Test;

/**
 * Opens the about and help screens from a fresh menu and checks scrolling, drawing and the ways
 * back. open waits until contentHeight is above 0, because the scroll limits depend on it.
 */
class CreditsScreenTest {
	private static CreditsScreen open(int x, int y) {
		menu();
		tap(x, y);
		CreditsScreen screen = (CreditsScreen) await(CreditsScreen.class);
		await(() -> (int) field(screen, "contentHeight") > 0);
		return screen;
	}

	private static int scrollY(CreditsScreen screen) {
		return (int) field(screen, "scrollY");
	}

	@Test
	void aboutScrollsWithinItsLimitsAndReturnsToMenu() {
		CreditsScreen about = open(100, 103);
		// The lowest scroll is the excess of content over the 320 px screen, negated; for example,
		// 800 px of content gives -480.
		int bottom = -((int) field(about, "contentHeight") - 320);
		host().pointerPressed(100, 200);
		settle();
		// Each drag adds the pointer's move since the last event: 200 to 195 gives -5, then 200 to
		// 214 gives -5 + 14 = 9.
		drag(100, 195);
		assertEquals(-5, scrollY(about));
		drag(100, 200);
		assertEquals(-5, scrollY(about), "a drag to 0 is dropped");
		drag(100, 214);
		assertEquals(9, scrollY(about));
		drag(100, 215);
		assertEquals(9, scrollY(about), "a drag to 10 is dropped");
		drag(100, 215 + bottom - 9);
		assertEquals(9, scrollY(about), "a drag past the bottom is dropped");
		for (int i = 0; i < 100; i++) {
			// Key -2 steps toward the bottom limit and ends fewer than 20 px past it; key -1 steps
			// back and ends between 10 and 29.
			press(-2);
		}
		assertTrue(scrollY(about) <= bottom && scrollY(about) > bottom - 20);
		for (int i = 0; i < 100; i++) {
			press(-1);
		}
		assertTrue(scrollY(about) >= 10 && scrollY(about) < 30);

		// Back is the touch button at (215, 295); key codes -5 and -7 also return to the menu.
		tap(215, 295);
		await(MainMenuScreen.class);
		open(100, 103);
		press(-5);
		await(MainMenuScreen.class);
		open(100, 103);
		press(-7);
		await(MainMenuScreen.class);
	}

	@Test
	void helpShowsTheHelpImageAndBackReturnsToMenu() {
		CreditsScreen help = open(30, 292);
		Image shot = Image.createImage(240, 320);
		help.paint(shot.getGraphics());
		// Help is drawn full-screen, so a pixel at (100, 100) of the painted screen matches
		// help.png's top-left pixel.
		assertEquals(pixel(GameOverScreen.loadImage("general/help.png"), 0, 0), pixel(shot, 100, 100));
		tap(215, 295);
		await(MainMenuScreen.class);
	}
}
