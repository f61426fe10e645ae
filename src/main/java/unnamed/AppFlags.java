package unnamed;

/**
 * Defaults to false, and being static it applies to every screen.
 */
public final class AppFlags {
    // When set, screens use soft-key commands instead of on-screen buttons.
    public static boolean keyOnlyMode;
}
