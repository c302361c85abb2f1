// Stand-in for the ads SDK's video options (not served).
package ads;

public final class AdOptions {
    public final boolean startMuted;

    public AdOptions(Builder builder) {
        this.startMuted = builder.startMuted;
    }

    public static final class Builder {
        public boolean startMuted = false;

        public AdOptions build() {
            return new AdOptions(this);
        }
    }
}
