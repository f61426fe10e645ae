package unnamed;

/**
 * Told by SoundPlayer when a sound has played to its end.
 */
public interface PlaybackListener {
	void onMediaEnd();
}
