/*
 * Renders one PDF page to a bitmap at a given width and publishes it. The bitmap goes into the
 * bitmaps snapshot map under its page index. When the page is the reference page, its
 * width-to-height ratio is written to aspectRatio. An exception is logged under PdfViewer and
 * leaves both the map and the ratio as they were. invoke runs the body once and returns Unit.
 */
package app.reader;

import android.content.Context;
import android.graphics.Bitmap;
import app.crash.AppLog;
import app.pdf.PageRenderer;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.SnapshotMutableFloatStateImpl;
import text.HashCodesExt;
import kotlin.Unit;

public final class PageRenderCoroutine extends SuspendLambda implements Function2 {
    public final PageRenderer renderer;
    public final int pageIndex;
    public final int renderWidth;
    public final SnapshotStateMap bitmaps;
    public final int referencePage;
    public final Context context;
    public final MutableFloatState aspectRatio;

    public PageRenderCoroutine(PageRenderer renderer, int pageIndex, int renderWidth, SnapshotStateMap bitmaps, int referencePage, Context context, MutableFloatState aspectRatio, Continuation continuation) {
        super(2, continuation);
        this.renderer = renderer;
        this.pageIndex = pageIndex;
        this.renderWidth = renderWidth;
        this.bitmaps = bitmaps;
        this.referencePage = referencePage;
        this.context = context;
        this.aspectRatio = aspectRatio;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Context context = this.context;
        MutableFloatState aspectRatio = this.aspectRatio;
        return new PageRenderCoroutine(this.renderer, this.pageIndex, this.renderWidth, this.bitmaps, this.referencePage, context, aspectRatio, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        PageRenderCoroutine coroutine = (PageRenderCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int pageIndex = this.pageIndex;
        ResultKt.throwOnFailure(result);
        try {
            // The width is boxed and passed first, with the page index second. The bitmap that
            // comes back is used both for storing and for the ratio.
            Bitmap bitmap = this.renderer.render(new Integer(this.renderWidth), pageIndex);
            // Writing into a SnapshotStateMap is seen by Compose code that reads the map. An
            // existing entry for this page is replaced by the new bitmap.
            this.bitmaps.put(new Integer(pageIndex), bitmap);
            if(pageIndex == this.referencePage) {
                // aspectRatio must be a SnapshotMutableFloatStateImpl, because the setter below is
                // reached through a cast to that class.
                MutableFloatState aspectRatio = this.aspectRatio;
                // The ratio is width over height as floats, so a 1200 by 1600 bitmap gives 0.75.
                float ratio = ((float)bitmap.getWidth()) / ((float)bitmap.getHeight());
                ((SnapshotMutableFloatStateImpl)aspectRatio).setFloatValue(ratio);
            }
        }
        catch(Exception exception) {
            // The log message combines the fixed prefix with the page index, so the text shows
            // which page failed.
            String message = HashCodesExt.concat(pageIndex, "Failed to render page ");
            AppLog.error(this.context, "PdfViewer", message, exception);
        }
        return Unit.INSTANCE;
    }
}
