/*
 * Builds a form showing the text read from the resource /ThinkInk_Policy.txt, with a Back command
 * handled by BackToMenuListener, and makes it current on the shared display. The constructor and
 * show both build and display the form.
 */
package unnamed;

import com.torsato.Game.TwistMidlet;

import java.io.InputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;

public final class MenuOwner {

    public MenuOwner() {
        show();
    }

    public void show() {
        // Create the form
        Form form;
        form = new Form("Privacy Policy");
        // Add the policy text
        form.append(readPolicyText());
        // Add the back command
        form.addCommand(new Command("Back", Command.BACK, 1));
        form.setCommandListener(new BackToMenuListener(this));
        // Show the form
        TwistMidlet.mDisplay.setCurrent(form);
    }

    // Read the policy text from a resource file
    private String readPolicyText() {
        String policyText = null;
        InputStream is = getClass().getResourceAsStream("/ThinkInk_Policy.txt");
        StringBuffer text = null;
        try {
            int c;
            text = new StringBuffer();
            // Each byte read becomes one char, so no charset decoding is applied.
            while ((c = is.read()) != -1) {
                text.append((char) c);
            }
            policyText = text.toString();
        } catch (Exception err) {
        } finally {
            try {
                is.close();
            } catch (Exception err) {
            }
        }
        // Null when the resource is absent or a read fails, since policyText is set only after the
        // whole stream is read.
        return policyText;
    }
}
