/*
 * Passes the query string to searchDocumentsWithAllMatches and returns that list as it is, without
 * mapping its elements. A missing db handle and a null result both give EmptyList, so callers
 * never receive null.
 */
package app.vault;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.List;

import uniffi.vault_native.DbHandle;

import kotlinx.coroutines.CoroutineScope;

public final class SearchTask extends SuspendLambda implements Function2 {
    public final String $query;
    public final VaultRepository this$0;

    public SearchTask(VaultRepository repository, String query, Continuation continuation) {
        super(2, continuation);
        this.this$0 = repository;
        this.$query = query;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SearchTask(this$0, this.$query, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SearchTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown before the database is touched.
        ResultKt.throwOnFailure(obj);
        DbHandle dbHandle = this$0.db;
        if (dbHandle != null) {
            // The raw List is returned untyped; its element type is whatever the native binding
            // produces.
            List matches = dbHandle.searchDocumentsWithAllMatches(this.$query);
            if (matches != null) {
                return matches;
            }
        }
        return EmptyList.INSTANCE;
    }
}
