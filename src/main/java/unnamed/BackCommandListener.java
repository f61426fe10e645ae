/*
 * Switches the display back to the screen that was showing before AdClient put up its landing
 * form; it is wired to that form's Back command.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class BackCommandListener implements CommandListener
{
	
	private final AdClient adClient;
	
	BackCommandListener(final AdClient adClient) {
		super();
		this.adClient = adClient;
	}
	
	public final void commandAction(final Command command, final Displayable displayable) {
		// AdClient saves this screen in handleClick before the form replaces it, so Back goes back
		// to the earlier screen.
		AdClient.getDisplay(this.adClient).setCurrent(AdClient.getCurrentDisplayable(this.adClient));
	}
}
