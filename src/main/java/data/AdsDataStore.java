/*
 * Three static lists that start empty and are filled and read elsewhere, kept in step by index;
 * the private constructor stops instances.
 */
package data;

import java.util.ArrayList;

/**
 * The "more apps" entries that Editor_Exit reads and AdsAdapter shows: the same index in each list
 * is one app (icon address, name, store link or package name).
 */
public final class AdsDataStore {
    public static ArrayList<String> iconUrls = new ArrayList<>();
    public static ArrayList<String> titles = new ArrayList<>();
    public static ArrayList<String> appLinks = new ArrayList<>();

    private AdsDataStore() {
    }
}
