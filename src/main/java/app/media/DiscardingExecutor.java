/*
 * Provides a shared single-thread scheduled executor that silently drops tasks it rejects instead
 * of throwing.
 */
package app.media;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

public final class DiscardingExecutor extends ScheduledThreadPoolExecutor {
    public static final int FLAG_NONE;

    public DiscardingExecutor() {
        // One core thread, and DiscardPolicy drops rejected tasks, such as those submitted after
        // shutdown, without an exception.
        super(1, new ThreadPoolExecutor.DiscardPolicy());
    }

    static {
        FLAG_NONE = 0;
    }

    public static final class InstanceHolder {
        /**
         * Created lazily when InstanceHolder is first accessed, with thread-safe initialization
         * guaranteed by Java class loading.
         */
        public static final DiscardingExecutor INSTANCE = new DiscardingExecutor();
    }
}
