package unnamed;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the full-screen ad SDK, an ad service that is not rebuilt here. It shows no ad and
 * hands control straight back as the SDK's callbacks say: "start" constructs and starts the main
 * app, "mid" resumes it, "end" ends the MIDlet.
 */
public final class FullScreenAd {

	public FullScreenAd(final MIDlet midlet, final Hashtable properties) {
		final MainAppCallbacks app = (MainAppCallbacks) midlet;
		final String showAt = (String) properties.get("showAt");
		if ("start".equals(showAt)) {
			app.constructorMainApp();
			app.startMainApp();
		} else if ("mid".equals(showAt)) {
			app.resumeMainApp();
		} else if ("end".equals(showAt)) {
			midlet.notifyDestroyed();
		}
	}
}
