/*
 * Static holder that carries one address from application start-up to the exit screen; getBaseUrl
 * returns null until the field has been assigned.
 */
package com.talsanor.man.fit.body.photo.editor;

/**
 * Holds the base address of the "more apps" JSON that Editor_Exit reads. The address is the app's
 * setting R.string.more_apps_base_url, which MainApplication.onCreate copies here.
 */
public final class MoreAppsAddress {
    public static String baseUrl;

    private MoreAppsAddress() {
    }

    /**
     * The base address, ending in "/", that "ads/adsfile.json" is appended to.
     */
    public static String getBaseUrl() {
        return baseUrl;
    }
}
