package app.stubs;

/**
 * Empty stand-ins: {@link #doNothing()} has no effect and {@link #isEnabled()} always
 * reports {@code false}.
 */
public class NoOpFlags {

    /** Does nothing. */
    public static void doNothing() {
    }

    /** Always returns {@code false}. */
    public static boolean isEnabled() {
        // The result is a constant, so nothing a caller decides from it depends on state.
        return false;
    }
}
