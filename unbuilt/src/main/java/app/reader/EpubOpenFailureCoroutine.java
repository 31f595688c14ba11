/*
 * Reports a failed EPUB open and closes the screen. When run, it shows a long toast whose text is
 * what c_2.i returns for the fixed prefix and the current errorMessage value, then finishes the
 * activity. invoke creates a fresh instance bound to the new continuation, runs the body once and
 * returns Unit.
 */
package app.reader;

import android.app.Activity;
import android.support.v4.media.c_2;
import android.widget.Toast;
import androidx.fragment.app.FragmentActivity;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class EpubOpenFailureCoroutine extends SuspendLambda implements Function2 {
    public final FragmentActivity activity;
    public final MutableState errorMessage;

    public EpubOpenFailureCoroutine(FragmentActivity activity, MutableState errorMessage, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.errorMessage = errorMessage;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new EpubOpenFailureCoroutine(this.activity, this.errorMessage, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        EpubOpenFailureCoroutine coroutine = (EpubOpenFailureCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // errorMessage must hold a String or null. Any other type fails this cast before anything
        // is shown or closed.
        String s = c_2.i("Failed to open EPUB: ", (String) this.errorMessage.getValue());
        Activity activity = this.activity;
        Toast.makeText(activity, s, Toast.LENGTH_LONG).show();
        // The toast is created and shown before finish is called, so the message is queued while
        // the activity is still running.
        activity.finish();
        return Unit.INSTANCE;
    }
}
