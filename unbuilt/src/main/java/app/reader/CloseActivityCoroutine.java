/*
 * When started, this coroutine finishes the activity it holds. invoke builds a fresh instance
 * through create, runs its body at once with Unit and always returns Unit, so callers get no
 * result back.
 */
package app.reader;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;

/**
 * Closes the activity once it runs; a null activity makes it a no-op instead of a crash.
 */
public final class CloseActivityCoroutine extends SuspendLambda implements Function2 {
    public final FragmentActivity activity;

    public CloseActivityCoroutine(FragmentActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The incoming value is ignored; only the activity and the new continuation carry over.
        return new CloseActivityCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CloseActivityCoroutine coroutine = (CloseActivityCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, so finish is never reached after a failure.
        ResultKt.throwOnFailure(result);
        Activity activity = this.activity;
        if(activity != null) {
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
