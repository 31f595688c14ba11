/*
 * Looks up one collection by id on a coroutine and turns its database row into a Collection. It
 * yields null when the repository has no open handle or no row matches. Errors from getCollection
 * are not caught, so they reach whoever awaits the result.
 */
package app.vault;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.library.Collection;

import uniffi.vault_native.CollectionRow;
import uniffi.vault_native.DbHandle;

import kotlinx.coroutines.CoroutineScope;

public final class CollectionLoader extends SuspendLambda implements Function2 {
    public final String $collectionId;
    public final VaultRepository this$0;

    public CollectionLoader(VaultRepository repository, String collectionId, Continuation continuation) {
        // Arity 2 matches invoke, which takes the scope and the continuation.
        super(2, continuation);
        this.this$0 = repository;
        this.$collectionId = collectionId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CollectionLoader(this$0, this.$collectionId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CollectionLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown here, before the database is read.
        ResultKt.throwOnFailure(obj);
        DbHandle dbHandle = this$0.db;
        if (dbHandle != null) {
            CollectionRow row = dbHandle.getCollection(this.$collectionId);
            if (row != null) {
                // Fields go across in the order id, name, icon, sortOrder, parentId, which must
                // match the Collection constructor.
                return new Collection(row.getId(), row.getName(), row.getIcon(), row.getSortOrder(), row.getParentId());
            }
        }
        return null;
    }
}
