/*
 * Handler that forwards messages to a HandlerCallback held only weakly, so pending messages do not
 * keep the callback reachable.
 */
package app.util;

import android.os.Handler;
import android.os.Message;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class SafeHandler extends Handler {
    public final WeakReference<HandlerCallback> listenerRef;

    public SafeHandler(HandlerCallback handlerCallback) {
        // A null callback is rejected by the Kotlin check.
        if (handlerCallback != null) {
            this.listenerRef = new WeakReference<>(handlerCallback);
        } else {
            Intrinsics.checkNotNullParameter(handlerCallback, "handler");
            throw null;
        }
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        // Once the callback has been garbage-collected, or for a null message, the message is
        // dropped without notice.
        HandlerCallback handlerCallback = this.listenerRef.get();
        if (handlerCallback != null && message != null) {
            handlerCallback.handleMessage(message);
        }
    }

    public interface HandlerCallback {
        void handleMessage(Message message);
    }
}
