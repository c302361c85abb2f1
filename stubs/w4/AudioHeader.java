// Stand-in for a media library's audio sync-frame info: what a parsed frame header holds.
package w4;

public final class AudioHeader {
    public final int sampleRate;
    public final int totalSize;
    public final int sampleCount;

    public AudioHeader(int sampleRate, int totalSize, int sampleCount) {
        this.sampleRate = sampleRate;
        this.totalSize = totalSize;
        this.sampleCount = sampleCount;
    }
}
