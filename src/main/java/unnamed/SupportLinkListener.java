/*
 * Opens the ad's landing URL when the item command fires, passing AdClient.getLandingUrl unchanged
 * to the MIDlet's platformRequest. If the platform throws ConnectionNotFoundException, the
 * exception is swallowed and the current screen stays as it is.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;

final class SupportLinkListener implements ItemCommandListener
{

	private final AdClient details;

	SupportLinkListener(AdClient details)
	{
		this.details = details;
	}

	public final void commandAction(final Command supportCommand,final Item supportItem) 
	{
		try
		{
			AdClient.getMidlet(details).platformRequest(AdClient.getLandingUrl(details));
		}
		catch (final ConnectionNotFoundException connectionNotFoundException) {}
	}
}
