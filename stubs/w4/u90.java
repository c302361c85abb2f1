// Stand-in for the ads SDK's background executor (not served), under the name RestorePic uses: runs the task at once.
package w4;

import java.util.concurrent.Executor;

public final class u90 {
    public static final Executor b = Runnable::run;
}
