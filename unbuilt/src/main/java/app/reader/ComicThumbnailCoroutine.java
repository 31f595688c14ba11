package app.reader;

import continuations.Continuation;
import coroutines.CoroutineScope;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import java.io.File;
import java.util.List;
import lambdas.SuspendLambdaBase;
import results.ResultSupport;
import state.MutableState;
import units.UnitValue;

/**
 * Decodes a thumbnail for the page at pageIndex in the current page list.
 */
public final class ComicThumbnailCoroutine extends SuspendLambdaBase implements Function2 {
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
        return ((ComicThumbnailCoroutine)this.create(((CoroutineScope)scope), ((Continuation)continuation))).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultSupport.throwOnFailure(result);
        // The list is read when this runs; an index past its end throws here.
        String entryName = ((ComicPageInfo)((List)this.pages.getValue()).get(this.pageIndex)).entryName;
        // 200 is the thumbnail size, set against 0 used for full pages.
        return ReaderComposables.decodeSinglePage(this.comicFile, entryName, 200);
    }
}
