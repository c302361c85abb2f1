// Stand-in for an SDK-internal factory that AudioFrameParser implements: making an empty map.
package w4;

public interface FrameSink {
    Object createMap();
}
