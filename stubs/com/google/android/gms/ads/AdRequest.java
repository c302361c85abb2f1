// Stand-in for Google Mobile Ads' AdRequest (not served): it holds nothing, as no call sets anything.
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(Builder builder) {}

    public static class Builder {}
}
