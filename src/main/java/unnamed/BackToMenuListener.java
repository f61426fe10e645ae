/*
 * Listener that answers any command by showing a new MainMenuScreen; the owner passed to the
 * constructor is not stored or used.
 */
package unnamed;

import com.torsato.Game.TwistMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class BackToMenuListener implements CommandListener {
	BackToMenuListener(final MenuOwner owner) {
	}

	public final void commandAction(Command command, Displayable displayable) {
		TwistMidlet.mDisplay.setCurrent(new MainMenuScreen());
	}
}
