/*
 * Forwards commands from its displayable to the main menu as an EXIT button click.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

final class NavigateCommandListener implements CommandListener
{
	
	private final MainMenuScreen screen;
	
	NavigateCommandListener(final MainMenuScreen screen) {
		super();
		this.screen = screen;
	}
	
	/**
	 * The command is never inspected, so every command on the screen gets the same EXIT handling.
	 */
	public final void commandAction(final Command command, final Displayable displayable) {
		
			this.screen.buttonClicked(MainMenuScreen.EXIT);
		
	}
}
