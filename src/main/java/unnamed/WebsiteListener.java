package unnamed;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.midlet.MIDlet;

final class WebsiteListener implements ItemCommandListener {

	private final AdClient details;

	WebsiteListener(AdClient details) {
		this.details = details;
	}

	public final void commandAction(final Command linkCommand, final Item linkItem) {
		// If the browser request cannot be handled, the call is silently ignored.
		try {
			final MIDlet midlet = AdClient.getMidlet(details);
			final StringBuffer linkUrl = new StringBuffer("http://");
			linkUrl.append(AdClient.getLinkUrl(details));
			midlet.platformRequest(linkUrl.toString());
		} catch (final ConnectionNotFoundException connectionNotFoundException) {
			
		}
	}
}
