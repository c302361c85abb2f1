// Stand-in for the ads SDK's shared internal instance type (not served), under the name RestorePic uses.
package w4;

public final class tv1 {}
