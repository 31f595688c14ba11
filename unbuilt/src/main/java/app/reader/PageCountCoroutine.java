/*
 * Reads the page count of a PDF from the renderer's pageCount state and returns it boxed as the
 * coroutine's result. If reading or converting that value throws, the failure is logged under
 * PdfViewer with the context, and 0 is returned instead.
 */
package app.reader;

import android.content.Context;
import app.crash.AppLog;
import app.pdf.PageRenderer;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;

public final class PageCountCoroutine extends SuspendLambda implements Function2 {
    public final PageRenderer renderer;
    public final Context context;

    public PageCountCoroutine(PageRenderer renderer, Context context, Continuation continuation) {
        super(2, continuation);
        this.renderer = renderer;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PageCountCoroutine(this.renderer, this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PageCountCoroutine)this.create(((CoroutineScope)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        try {
            // pageCount may hold any Number. intValue truncates it, so a value of 12.7 would yield
            // 12.
            return new Integer(((Number)this.renderer.pageCount.getValue()).intValue());
        }
        catch(Exception exception) {
            AppLog.error(this.context, "PdfViewer", "Failed to load page count", exception);
            // A zero result therefore covers both a document with no pages and a failed read.
            return new Integer(0);
        }
    }
}
