/*
 * Plays one MP3 resource at a time through the Mobile Media API: each play releases the previous
 * Player, then creates, realizes and starts a new one from a classpath stream. When a Player
 * reaches END_OF_MEDIA, the PlaybackListener given to the constructor is notified.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

public final class SoundPlayer implements PlayerListener {
	private final PlaybackListener listener;
	private Player player = null;
	private int pending;

	public SoundPlayer(final PlaybackListener cb) {
		listener = cb;
	}

	public final void playerUpdate(final Player p, final String event, final Object data) {
		if ((event.equals(PlayerListener.END_OF_MEDIA)) && (listener != null)) {
			listener.onMediaEnd();
		}
	}


	/**
	 * Starts playback of the specified resource.
	 */
	public final void play(final String resource, final boolean streaming, final int volume) {
		// The old player is stopped and freed first, so only one Player holds audio resources.
		if (player != null) {
			release(player);
			player = null;
		}

		pending = 1;
		InputStream stream = getClass().getResourceAsStream("/" + resource);

		try {
			player = Manager.createPlayer(stream, "audio/mpeg");
			player.realize();
			player.addPlayerListener(this);
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stop is tried only when STARTED, and a MediaException from it is ignored so deallocate and
	 * close still run; an IllegalStateException ends the release quietly.
	 */
	private static synchronized void release(Player p) {
		try {
			if (p.getState() == Player.STARTED) {
				try {
					p.stop();
				} catch (MediaException e) {
				}
			}

			p.deallocate();
			p.close();
		} catch (IllegalStateException e) {
		}

	}
}
