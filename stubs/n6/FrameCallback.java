// Stand-in for an SDK-internal callback that AudioFrameParser implements: attaching to a context.
package n6;

import android.content.Context;

import w4.ConfigRecord;

public interface FrameCallback {
    void onAttach(boolean enabled, Context context, ConfigRecord config);
}
