/*
 * Ends the whole application through TwistMidlet's static mMidlet, whatever command fires.
 */
package unnamed;

import com.torsato.Game.TwistMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class ExitCommandListener implements CommandListener
{
	
	/**
	 * The screen argument is not stored or used.
	 */
	ExitCommandListener(SocialScreen screen) {
		super();
	}

	public final void commandAction(final Command command, final Displayable displayable) {
		TwistMidlet.mMidlet.exitApp();
	}
}
