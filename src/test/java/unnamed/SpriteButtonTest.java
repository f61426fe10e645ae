/*
 * Checks a 50×24 `SpriteButton` placed at (10, 20) with id 7, which reports to a callback that
 * records the id and the button's y at call time. Clicks on each edge must miss. A click just
 * inside must raise the button to y 18 at once. The id must then arrive on its own after the
 * button is back at y 20.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.lcdui.Image;

import org.junit.jupiter.api.Test;

class SpriteButtonTest {
	@Test
	void hitIsStrictAndALiftedButtonIsPutBackBeforeItsIdIsPassedOn() {
		MidletTestSupport.start();
		List<String> calls = new CopyOnWriteArrayList<>();
		// A one-slot array lets the anonymous callback reach the button it is passed to before
		// construction ends.
		SpriteButton[] button = new SpriteButton[1];
		button[0] = new SpriteButton(Image.createImage(50, 24), 10, 20, 7, new ScreenRefresher() {
			public void buttonClicked(int id) {
				calls.add(id + " at y " + button[0].getY());
			}

			public void onRegion(int x, int y, int width, int height) {
			}
		});
		// x 10 is the left edge and is rejected, so hits are strict.
		assertFalse(button[0].handleClick(10, 30));
		// x 60 is 10 + 50, the right edge, and also misses.
		assertFalse(button[0].handleClick(60, 30));
		assertFalse(button[0].handleClick(30, 20));
		// y 44 is 20 + 24, the bottom edge.
		assertFalse(button[0].handleClick(30, 44));
		// (11, 21) is one pixel inside both edges, so this counts as a hit.
		assertTrue(button[0].handleClick(11, 21));
		assertEquals(18, button[0].getY());
		// The callback runs later than `handleClick` returns, so the test waits for it.
		MidletTestSupport.await(() -> !calls.isEmpty());
		// The recorded y of 20 shows the button was moved back from 18 before its id was passed
		// on.
		assertEquals(List.of("7 at y 20"), calls);
	}
}
