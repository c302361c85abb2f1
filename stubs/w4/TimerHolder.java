// Stand-in for an SDK-internal shared holder that AudioFrameParser keeps as a static.
package w4;

public final class TimerHolder {
    public final int kind;

    public TimerHolder(int kind) {
        this.kind = kind;
    }
}
