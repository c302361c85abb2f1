// Stand-in for an SDK-internal shared holder that AudioFrameParser keeps as a static.
package w4;

public final class ListenerSet {
    public final int kind;

    public ListenerSet(int kind) {
        this.kind = kind;
    }
}
