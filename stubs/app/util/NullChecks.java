// Stand-in for the Kotlin runtime's parameter null checks.
package app.util;

public final class NullChecks {
    private NullChecks() {
    }

    /** Throws a NullPointerException naming the parameter when value is null. */
    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
