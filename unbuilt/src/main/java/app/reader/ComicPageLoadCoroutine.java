/*
 * Builds the page list for a comic file when run. invokeSuspend asks
 * ReaderComposables.listPageEntries for the file's entry names and wraps each one, in the order
 * given, in a ComicPageInfo with its zero-based position. invoke returns that list as the
 * coroutine's result, where several nearby coroutines return Unit.
 */
package app.reader;

import app.crash.AppLog;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import java.io.File;
import java.util.ArrayList;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.Unit;

public final class ComicPageLoadCoroutine extends SuspendLambda implements Function2 {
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
        return ((ComicPageLoadCoroutine)this.create(((CoroutineScope)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        File comicFile = this.comicFile;
        Object pageInfos;
        try {
            Iterable entries = ReaderComposables.listPageEntries(comicFile);
            // The list is presized to the entry count when entries is a Collection, otherwise to
            // 10. For entries [a, b] the result is [ComicPageInfo(0, a), ComicPageInfo(1, b)].
            ArrayList pages = new ArrayList(CollectionsKt.collectionSizeOrDefault(entries, 10));
            pageInfos = pages;
            int index = 0;
            for(Object entry: entries) {
                // index turns negative only after more than Integer.MAX_VALUE entries. That case
                // throws instead of numbering pages with negative values.
                if(index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                String entryName = (String)entry;
                pages.add(new ComicPageInfo(index, entryName));
                ++index;
            }
        }
        catch(Exception exception) {
            // Any exception from listing or wrapping the entries is logged and replaced by an
            // empty list, so a caller cannot tell a failed read from a file with no pages.
            AppLog.error(null, "ComicViewer", "loadComicPageInfos failed", exception);
            pageInfos = EmptyList.INSTANCE;
        }
        return pageInfos;
    }
}
