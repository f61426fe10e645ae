package unnamed;

import static org.junit.jupiter.api.Assertions.fail;

import com.torsato.Game.TwistMidlet;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.sound.sampled.spi.AudioFileReader;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.device.ui.CommandUI;

/**
 * Starts the MIDlet in MicroEmulator's Headless host, as README's command does, and gives input to
 * the current screen the way the host does.
 */
public final class MidletTestSupport {
	/** URLs the MIDlet handed to platformRequest, in order. */
	public static final List<String> requests = new CopyOnWriteArrayList<>();
	/** Names of the sounds the media player was handed, in order. */
	public static final List<String> sounds = new CopyOnWriteArrayList<>();
	private static final String REQUEST = "MIDlet requests that the device handle the following URL: ";
	private static MIDlet started;

	/** Starts the MIDlet unless it runs, and waits for its main menu. */
	public static synchronized void start() {
		if (started == null) {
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
		}
		if (started == null || MIDletBridge.getCurrentMIDlet() != started) {
			Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "240", "320",
					"--propertiesjad", "TwistMidlet.jad", "--classpath", "target/classes", "com.torsato.Game.TwistMidlet"});
			started = TwistMidlet.mMidlet;
			await(MainMenuScreen.class);
		}
	}

	/** Starts the MIDlet if needed and opens a fresh main menu. */
	public static MainMenuScreen menu() {
		start();
		Displayable before = TwistMidlet.mDisplay.getCurrent();
		TwistMidlet.mMidlet.startMainMenu();
		await(() -> TwistMidlet.mDisplay.getCurrent() != before);
		MainMenuScreen menu = (MainMenuScreen) await(MainMenuScreen.class);
		await(() -> ((Object[]) field(menu, "menuItems"))[0] != null);
		return menu;
	}

	public static DisplayAccess host() {
		return MIDletBridge.getMIDletAccess(TwistMidlet.mMidlet).getDisplayAccess();
	}

	public static void tap(int x, int y) {
		DisplayAccess host = host();
		host.pointerPressed(x, y);
		host.pointerReleased(x, y);
		settle();
	}

	public static void drag(int x, int y) {
		host().pointerDragged(x, y);
		settle();
	}

	public static void press(int keyCode) {
		DisplayAccess host = host();
		host.keyPressed(keyCode);
		host.keyReleased(keyCode);
		settle();
	}

	/** Waits until the host has handled the events given so far, or has ended the MIDlet. */
	public static void settle() {
		CountDownLatch handled = new CountDownLatch(1);
		TwistMidlet.mDisplay.callSerially(handled::countDown);
		try {
			handled.await(1, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the current screen's only command, as a soft key would. */
	public static void command() {
		Vector<?> commands = host().getCurrentUI().getCommandsUI();
		Command command = ((CommandUI) commands.get(0)).getCommand();
		host().commandAction(command, TwistMidlet.mDisplay.getCurrent());
		settle();
	}

	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			try {
				Thread.sleep(2);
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

	/** Reads a private field, declared in the target's class or above; a Class as target reads a static one. */
	public static Object field(Object target, String name) {
		boolean isStatic = target instanceof Class;
		for (Class<?> type = isStatic ? (Class<?>) target : target.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(isStatic ? null : target);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	/** The colour of one pixel. */
	public static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0];
	}

	/** The media player's decoder lookup: records which sound it was handed, then leaves it to the decoder. */
	public static final class HeardSounds extends AudioFileReader {
		public AudioInputStream getAudioInputStream(InputStream stream) throws UnsupportedAudioFileException, IOException {
			stream.mark(1 << 20);
			byte[] data = stream.readAllBytes();
			stream.reset();
			for (int i = 1; i <= 3; i++) {
				try (InputStream sound = getClass().getResourceAsStream("/sounds/Tower_" + i + ".mp3")) {
					if (Arrays.equals(data, sound.readAllBytes())) {
						sounds.add("Tower_" + i);
					}
				}
			}
			throw new UnsupportedAudioFileException();
		}

		public AudioFileFormat getAudioFileFormat(InputStream stream) throws UnsupportedAudioFileException {
			throw new UnsupportedAudioFileException();
		}

		public AudioFileFormat getAudioFileFormat(URL url) throws UnsupportedAudioFileException {
			throw new UnsupportedAudioFileException();
		}

		public AudioFileFormat getAudioFileFormat(File file) throws UnsupportedAudioFileException {
			throw new UnsupportedAudioFileException();
		}

		public AudioInputStream getAudioInputStream(URL url) throws UnsupportedAudioFileException {
			throw new UnsupportedAudioFileException();
		}

		public AudioInputStream getAudioInputStream(File file) throws UnsupportedAudioFileException {
			throw new UnsupportedAudioFileException();
		}
	}
}
