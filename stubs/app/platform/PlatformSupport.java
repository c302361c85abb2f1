// Stand-in for the Kotlin runtime's platform implementations: features that depend on the Java platform.
package app.platform;

public abstract class PlatformSupport {
    /** Records exception as suppressed by cause. */
    public abstract void addSuppressed(Throwable cause, Throwable exception);
}
