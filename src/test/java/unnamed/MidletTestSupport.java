package unnamed;

import static org.junit.jupiter.api.Assertions.fail;

import com.torsato.Game.TwistMidlet;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/**
 * Starts the MIDlet once per test JVM in MicroEmulator's Headless host, as README's command does,
 * and gives input to the current screen the way the host does.
 */
public final class MidletTestSupport {
	/** URLs the MIDlet handed to platformRequest, in order. */
	public static final List<String> requests = new CopyOnWriteArrayList<>();
	private static final String REQUEST = "MIDlet requests that the device handle the following URL: ";
	private static boolean started;

	public static synchronized void start() {
		if (!started) {
			started = true;
			System.setProperty("java.awt.headless", "true");
			System.setProperty("microedition.platform", "MicroEmulator");
			System.setProperty("microedition.profiles", "MIDP-2.0");
			// Requests for outside hosts go to a closed port on this machine.
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", "9");
			Message.addListener((level, title, text, error) -> {
				if (text != null && text.startsWith(REQUEST)) {
					requests.add(text.substring(REQUEST.length()));
				}
			});
			Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "240", "320",
					"--propertiesjad", "TwistMidlet.jad", "--classpath", "target/classes", "com.torsato.Game.TwistMidlet"});
		}
		await(() -> TwistMidlet.mDisplay != null && TwistMidlet.mDisplay.getCurrent() instanceof MainMenuScreen);
	}

	/** Starts the MIDlet if needed and opens a fresh main menu. */
	public static MainMenuScreen menu() {
		start();
		TwistMidlet.mMidlet.startMainMenu();
		return (MainMenuScreen) await(MainMenuScreen.class);
	}

	public static DisplayAccess host() {
		return MIDletBridge.getMIDletAccess(TwistMidlet.mMidlet).getDisplayAccess();
	}

	public static void tap(int x, int y) {
		host().pointerPressed(x, y);
		host().pointerReleased(x, y);
	}

	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits until the current screen is of the given type and returns it. */
	public static Displayable await(Class<?> type) {
		await(() -> type.isInstance(TwistMidlet.mDisplay.getCurrent()));
		return TwistMidlet.mDisplay.getCurrent();
	}
}
