package app.reader;

import continuations.Continuation;
import coroutines.CoroutineScope;
import functions.Function1;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import java.util.List;
import lambdas.SuspendLambdaBase;
import results.ResultSupport;
import state.ListHolder;
import state.MutableListHolder;
import state.MutableState;
import units.UnitValue;

/**
 * Passes the holder's current index to the callback, but only while it points at an existing page.
 */
public final class PageIndexReportCoroutine extends SuspendLambdaBase implements Function2 {
    public final Function1 callback;
    public final MutableState pages;
    public final ListHolder indexState;

    public PageIndexReportCoroutine(Function1 callback, MutableState pages, ListHolder indexState, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.pages = pages;
        this.indexState = indexState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        MutableState pages = this.pages;
        ListHolder indexState = this.indexState;
        return new PageIndexReportCoroutine(this.callback, pages, indexState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        PageIndexReportCoroutine coroutine = (PageIndexReportCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultSupport.throwOnFailure(result);
        int size = ((List)this.pages.getValue()).size();
        MutableListHolder holder = (MutableListHolder)this.indexState;
        int index = holder.currentIndex();
        // With an empty page list size is 0, so no index qualifies and the callback is never
        // called.
        if(index >= 0 && index < size) {
            // The index is read a second time here; the value passed is this later read.
            Integer value = new Integer(holder.currentIndex());
            this.callback.invoke(value);
        }
        return UnitValue.INSTANCE;
    }
}
