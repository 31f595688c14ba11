package app.reader;

import continuations.Continuation;
import coroutines.CoroutineScope;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import java.io.File;
import lambdas.SuspendLambdaBase;
import results.ResultSupport;
import units.UnitValue;

/**
 * Decodes the full page image for one page entry.
 */
public final class ComicPageImageCoroutine extends SuspendLambdaBase implements Function2 {
    public final File comicFile;
    public final ComicPageInfo pageInfo;

    public ComicPageImageCoroutine(File comicFile, ComicPageInfo pageInfo, Continuation continuation) {
        super(2, continuation);
        this.comicFile = comicFile;
        this.pageInfo = pageInfo;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ComicPageImageCoroutine(this.comicFile, this.pageInfo, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ComicPageImageCoroutine)this.create(((CoroutineScope)scope), ((Continuation)continuation))).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultSupport.throwOnFailure(result);
        String entryName = this.pageInfo.entryName;
        // A size of 0 here stands for the full page, set against 200 used for thumbnails.
        return ReaderComposables.decodeSinglePage(this.comicFile, entryName, 0);
    }
}
