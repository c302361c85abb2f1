// Stand-in for an SDK-internal listener that AudioFrameParser implements: resetting its state.
package o3;

public interface AudioListener {
    void reset();
}
