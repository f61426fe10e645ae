/*
 * Checks the social screen, which is opened by going to the menu, tapping (190, 292) and waiting
 * for `SocialScreen` to show. A tap at (120, 240) must add the page address to the recorded
 * requests. A tap at (120, 290), or the command on a freshly reopened screen, must end the running
 * MIDlet.
 */
package unnamed;

import static unnamed.MidletTestSupport.*;

import com.torsato.Game.TwistMidlet;

import org.junit.jupiter.api.Test;
import org.microemu.MIDletBridge;

class SocialScreenTest {
	private static void openSocialScreen() {
		menu();
		tap(190, 292);
		await(SocialScreen.class);
	}

	@Test
	void likeRequestsItsPageAndExitOrBackEndsTheMidlet() {
		openSocialScreen();
		tap(120, 240);
		await(() -> requests.contains("https://social.example/pages/studio-page"));
		// Keeps the running instance so the wait can tell when a different MIDlet has taken its
		// place.
		TwistMidlet midlet = TwistMidlet.mMidlet;
		tap(120, 290);
		await(() -> MIDletBridge.getCurrentMIDlet() != midlet);

		openSocialScreen();
		// The reopened screen belongs to a new instance, so that instance is kept for the second
		// exit check.
		TwistMidlet restarted = TwistMidlet.mMidlet;
		command();
		await(() -> MIDletBridge.getCurrentMIDlet() != restarted);
	}
}
