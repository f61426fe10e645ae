/*
 * Opens the privacy form from the menu at (190, 162) and checks that its first item shows the
 * bundled policy text, read as ISO-8859-1 so each byte becomes one character, before its command
 * returns to the menu.
 */
package unnamed;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static unnamed.MidletTestSupport.*;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.jupiter.api.Test;

class MenuOwnerTest {
	@Test
	void privacyFormShowsPolicyTextAndBackReturnsToMenu() throws IOException {
		menu();
		tap(190, 162);
		Form form = (Form) await(Form.class);
		try (InputStream policy = getClass().getResourceAsStream("/ThinkInk_Policy.txt")) {
			assertEquals(new String(policy.readAllBytes(), ISO_8859_1), ((StringItem) form.get(0)).getText());
		}
		command();
		await(MainMenuScreen.class);
	}
}
