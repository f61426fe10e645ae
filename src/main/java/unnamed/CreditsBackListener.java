package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * Back goes through buttonClicked(1), the same path the menu keys use to reach the main menu.
 */
final class CreditsBackListener implements CommandListener {
	private final CreditsScreen screen;

	CreditsBackListener(final CreditsScreen cs) {
		screen = cs;
	}

	public final void commandAction(final Command c, final Displayable d) {
		screen.buttonClicked(1);
	}
}
