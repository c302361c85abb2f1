// Stand-in for an SDK-internal shared object that AudioFrameParser keeps as a static.
package w4;

public final class EventDispatcher {
}
