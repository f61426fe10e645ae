/*
 * Dials the ad's call number when the item command fires: it prepends "tel:" to the number from
 * AdClient.getCallNumber and passes the result to the MIDlet's platformRequest. If the platform
 * throws ConnectionNotFoundException, the exception is swallowed and nothing happens.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.midlet.MIDlet;

final class PhoneCallListener implements ItemCommandListener
{

	private final AdClient details;

	PhoneCallListener(AdClient details)
	{
		this.details = details;
	}

	public final void commandAction(final Command callCommand, final Item callItem)
	{
		try
		{
			final MIDlet midlet = AdClient.getMidlet(details);
			final StringBuffer callUri = new StringBuffer("tel:");
			callUri.append(AdClient.getCallNumber(details));
			midlet.platformRequest(callUri.toString());
		}
		catch (ConnectionNotFoundException connectionNotFoundException) {}
	}
}
