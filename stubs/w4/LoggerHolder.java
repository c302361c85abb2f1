// Stand-in for an SDK-internal shared holder that AudioFrameParser keeps as a static.
package w4;

public final class LoggerHolder {
    public final int kind;

    public LoggerHolder(int kind) {
        this.kind = kind;
    }
}
