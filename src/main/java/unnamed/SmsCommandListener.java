/*
 * Handles the send command by passing an sms: URL, built from the owning AdClient's number and
 * body, to that AdClient's MIDlet.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.midlet.MIDlet;

// A listener class for the sms send command
final class SmsCommandListener implements ItemCommandListener {

    private final AdClient owner;

    SmsCommandListener(AdClient owner) {
        this.owner = owner;
    }

    public void commandAction(Command command, Item item) {
        try {
            MIDlet midlet = AdClient.getMidlet(owner);
            String smsNumber = AdClient.getSmsNumber(owner);
            String smsBody = AdClient.getSmsBody(owner);
            // The body goes in as-is, with no encoding; number 123 and body hi give
            // sms:123?body=hi.
            String smsUrl = "sms:" + smsNumber + "?body=" + smsBody;
            // If the platform cannot handle the URL, nothing happens.
            midlet.platformRequest(smsUrl);
        } catch (ConnectionNotFoundException ex) {
        }
    }
}
