package R;

import android.window.OnBackInvokedCallback;

/**
 * Both kinds just invoke the callback on back; kind does not change behaviour.
 */
public final class BackInvokedCallbackAdapter implements OnBackInvokedCallback {

    public final int kind;
    public final h5.a_2 callback;

    public BackInvokedCallbackAdapter(int kind, h5.a_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    public final void onBackInvoked() {
        switch (this.kind) {
            case 0:
                this.callback.invoke();
                break;
            default:
                h5.a_2 callback = this.callback;
                callback.invoke();
                break;
        }
    }
}
