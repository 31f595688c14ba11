package app.reader;

import app.crash.AppLog;
import collections.EmptyList;
import collections.Iterables;
import collections.Lists;
import continuations.Continuation;
import coroutines.CoroutineScope;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import java.io.File;
import java.util.ArrayList;
import lambdas.SuspendLambdaBase;
import results.ResultSupport;
import units.UnitValue;

/**
 * Lists the archive entries as pages numbered from zero in listing order; any failure yields an
 * empty list instead of an exception.
 */
public final class ComicPageLoadCoroutine extends SuspendLambdaBase implements Function2 {
    public final File comicFile;

    public ComicPageLoadCoroutine(File comicFile, Continuation continuation) {
        super(2, continuation);
        this.comicFile = comicFile;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ComicPageLoadCoroutine(this.comicFile, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ComicPageLoadCoroutine)this.create(((CoroutineScope)scope), ((Continuation)continuation))).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultSupport.throwOnFailure(result);
        File comicFile = this.comicFile;
        Object pageInfos;
        try {
            Iterable entries = ReaderComposables.listPageEntries(comicFile);
            // Capacity falls back to 10 when the entry count is not known in advance.
            ArrayList pages = new ArrayList(Iterables.collectionSizeOrDefault(entries, 10));
            pageInfos = pages;
            int index = 0;
            for(Object entry: entries) {
                // Guards against the int counter wrapping past its maximum on a huge entry list.
                if(index < 0) {
                    Lists.throwIndexOverflow();
                    throw null;
                }
                String entryName = (String)entry;
                pages.add(new ComicPageInfo(index, entryName));
                ++index;
            }
        }
        catch(Exception exception) {
            AppLog.error(null, "ComicViewer", "loadComicPageInfos failed", exception);
            pageInfos = EmptyList.INSTANCE;
        }
        return pageInfos;
    }
}
