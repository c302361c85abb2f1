// Stand-in for the ads SDK's request configuration (not served), under the name RestorePic uses.
package o3;

import java.util.List;

public final class n {
    public final List<String> testDeviceIds;

    public n(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }
}
