/*
 * Passes the current list position to a callback, but only while that position points at an
 * existing page. It takes the size of the list held by pages and the index from indexState, and
 * invokes callback with the index only when it lies in range. invoke runs the body once on a fresh
 * instance and returns Unit in every case.
 */
package app.reader;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import java.util.List;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import state.ListHolder;
import state.MutableListHolder;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class PageIndexReportCoroutine extends SuspendLambda implements Function2 {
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
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        int size = ((List)this.pages.getValue()).size();
        // indexState must be a MutableListHolder. Any other ListHolder fails this cast with a
        // ClassCastException.
        MutableListHolder holder = (MutableListHolder)this.indexState;
        int index = holder.currentIndex();
        // With three pages, indices 0 to 2 are reported and -1 or 3 call nothing. An empty list
        // never reaches the callback.
        if(index >= 0 && index < size) {
            Integer value = new Integer(holder.currentIndex());
            this.callback.invoke(value);
        }
        return Unit.INSTANCE;
    }
}
