/*
 * Looks up the entry name of the held page and has ReaderComposables.decodeSinglePage decode that
 * entry from the comic file. Unlike its Unit-returning neighbours, invoke returns whatever
 * invokeSuspend produces, so the decoded value reaches the caller as the coroutine's result.
 */
package app.reader;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import java.io.File;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;

/**
 * Decodes the full page image for one page entry.
 */
public final class ComicPageImageCoroutine extends SuspendLambda implements Function2 {
    public final File comicFile;
    public final ComicPageInfo pageInfo;

    public ComicPageImageCoroutine(File comicFile, ComicPageInfo pageInfo, Continuation continuation) {
        super(2, continuation);
        this.comicFile = comicFile;
        this.pageInfo = pageInfo;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The input value is ignored; each start gets its own instance with the same file and
        // page.
        return new ComicPageImageCoroutine(this.comicFile, this.pageInfo, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ComicPageImageCoroutine)this.create(((CoroutineScope)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A null pageInfo throws here before any decoding starts.
        String entryName = this.pageInfo.entryName;
        // A size of 0 here stands for the full page, set against 200 used for thumbnails.
        return ReaderComposables.decodeSinglePage(this.comicFile, entryName, 0);
    }
}
