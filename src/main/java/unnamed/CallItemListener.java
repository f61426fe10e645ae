/*
 * Places a phone call to the current ad's call number when the Call command on the landing form's
 * title item fires.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;

final class CallItemListener implements ItemCommandListener
{
	private final AdClient adClient;
	
	CallItemListener(AdClient adClient) {
		super();
		this.adClient = adClient;
	}
	
	public final void commandAction(final Command command, final Item item) {
		try {
			// The number comes from the ad last read by getNextAd, and platformRequest hands the
			// tel: URI to the device; if the device can't handle it, the exception is swallowed
			// and nothing happens.
			AdClient.getMidlet(this.adClient).platformRequest("tel:" + AdClient.getCallNumber(this.adClient));
		} catch (ConnectionNotFoundException ex) {}
	}
}
