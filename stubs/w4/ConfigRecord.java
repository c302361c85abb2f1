// Stand-in for an SDK-internal configuration record that AudioFrameParser.onAttach receives.
package w4;

public final class ConfigRecord {
}
