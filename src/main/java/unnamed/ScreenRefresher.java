package unnamed;

/**
 * Callback used by buttons. onRegion asks for only the given rectangle to be repainted.
 */
public interface ScreenRefresher {
	void requestRepaint(int code);

	void onRegion(int x, int y, int width, int height);
}
