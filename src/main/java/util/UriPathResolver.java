package util;

/**
 * The app's one path and bitmap helper (the code also imports it as imaging, paths and loader
 * UriPathResolver).
 */
public final class UriPathResolver {

    private UriPathResolver() {
    }
}
