// Stand-in for the ads SDK's feature-flag key (not served), under the name RestorePic uses.
package w4;

public final class xq {}
