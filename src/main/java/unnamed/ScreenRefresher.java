package unnamed;

/**
 * Callback used by buttons. buttonClicked gets a button's id once its press ends; onRegion asks for
 * only the given rectangle to be repainted.
 */
public interface ScreenRefresher {
	void buttonClicked(int id);

	void onRegion(int x, int y, int width, int height);
}
