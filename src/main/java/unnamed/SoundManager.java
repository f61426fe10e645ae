/*
 * Plays MP3 resources named under sounds/ through one shared SoundPlayer, and asks for garbage
 * collection when playback ends.
 */
package unnamed;

public final class SoundManager implements PlaybackListener {
	private static SoundPlayer player;

	public SoundManager() {
		player = new SoundPlayer(this);
	}

	/**
	 * Needs a SoundManager to have been constructed first, because the constructor is what sets
	 * the static player.
	 */
	public static void playSound(String resourceName) {
		player.play("sounds/" + resourceName + ".mp3", false, 1);
	}

	public final void onMediaEnd() {
		Runtime.getRuntime().gc();
	}
}
