/*
 * Wraps a Kotlin no-argument function as an Android OnBackInvokedCallback, so each back event the
 * platform dispatches runs that function once.
 */
package R;

import android.window.OnBackInvokedCallback;
import kotlin.jvm.functions.Function0;

/**
 * Both kinds just invoke the callback on back; kind does not change behaviour.
 */
public final class BackInvokedCallbackAdapter implements OnBackInvokedCallback {

    public final int kind;
    /**
     * Called with no arguments on each back event; whatever it returns is discarded.
     */
    public final Function0 callback;

    public BackInvokedCallbackAdapter(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    public final void onBackInvoked() {
        switch (this.kind) {
            case 0:
                this.callback.invoke();
                break;
            default:
                this.callback.invoke();
                break;
        }
    }
}
