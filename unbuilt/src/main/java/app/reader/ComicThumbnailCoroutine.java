/*
 * Decodes one comic page for a thumbnail. It looks up the entry name of the page at pageIndex in
 * the list currently held by pages. It passes that name, with the file and the fixed value 200, to
 * ReaderComposables.decodeSinglePage and returns that call's result as the coroutine's result.
 */
package app.reader;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import java.io.File;
import java.util.List;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class ComicThumbnailCoroutine extends SuspendLambda implements Function2 {
    public final File comicFile;
    public final int pageIndex;
    public final MutableState pages;

    public ComicThumbnailCoroutine(File comicFile, int pageIndex, MutableState pages, Continuation continuation) {
        super(2, continuation);
        this.comicFile = comicFile;
        this.pageIndex = pageIndex;
        this.pages = pages;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        int pageIndex = this.pageIndex;
        MutableState pages = this.pages;
        return new ComicThumbnailCoroutine(this.comicFile, pageIndex, pages, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ComicThumbnailCoroutine)this.create(((CoroutineScope)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // pages must already hold a List of ComicPageInfo that contains pageIndex. An out-of-range
        // index or another element type throws here, and nothing in this coroutine catches it.
        String entryName = ((ComicPageInfo)((List)this.pages.getValue()).get(this.pageIndex)).entryName;
        return ReaderComposables.decodeSinglePage(this.comicFile, entryName, 200);
    }
}
