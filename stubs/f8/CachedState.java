// Stand-in for an SDK-internal holder of a cached value, which AudioFrameParser keeps as a static.
package f8;

public final class CachedState {
    public final Object value;

    public CachedState(Object value) {
        this.value = value;
    }
}
