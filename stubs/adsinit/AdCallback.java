// Stand-in for the ads SDK's initialisation-complete listener (not served).
package adsinit;

public interface AdCallback {
    void onInitialized();
}
