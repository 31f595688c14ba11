package app.reader;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import continuations.Continuation;
import coroutines.CoroutineScope;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import lambdas.SuspendLambdaBase;
import results.ResultSupport;
import units.UnitValue;

/**
 * Closes the activity once it runs; a null activity makes it a no-op instead of a crash.
 */
public final class CloseActivityCoroutine extends SuspendLambdaBase implements Function2 {
    public final FragmentActivity activity;

    public CloseActivityCoroutine(FragmentActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CloseActivityCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CloseActivityCoroutine coroutine = (CloseActivityCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultSupport.throwOnFailure(result);
        Activity activity = this.activity;
        if(activity != null) {
            activity.finish();
        }
        return UnitValue.INSTANCE;
    }
}
