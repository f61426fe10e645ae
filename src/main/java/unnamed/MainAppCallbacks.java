/*
 * Lifecycle hooks a main application implements: construct, start and resume.
 */
package unnamed;

public interface MainAppCallbacks {
	
	void constructorMainApp();
	void startMainApp();
	void resumeMainApp();
}
