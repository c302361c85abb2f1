// Stand-in for Google Mobile Ads' AdRequest (not served): it holds nothing, as no call sets anything.
package com.google.android.gms.ads;

public class AdRequest {
    /** The form of this request that loaders are handed; here it is the request itself. */
    public final AdRequest a = this;

    public AdRequest(Builder builder) {}

    public static class Builder {}
}
