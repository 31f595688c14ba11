/*
 * Writes a new name, icon, sort order and parent id for an existing collection through
 * updateCollection and reports the outcome as a Boolean. It handles errors the same way as the
 * other write actions. It returns false for a missing handle, a false return, or a native
 * Exception, which is logged. Failures rethrown by throwOnFailure and exceptions that are not
 * native are left to propagate.
 */
package app.vault;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.crash.AppLog;

import uniffi.vault_native.DbHandle;

import kotlinx.coroutines.CoroutineScope;

public final class UpdateCollectionAction extends SuspendLambda implements Function2 {
    public final String $collectionId;
    public final String $icon;
    public final String $name;
    public final String $parentId;
    public final int $sortOrder;
    public final VaultRepository this$0;

    /**
     * The parameter order (id, name, icon, sortOrder, parentId) differs from the field declaration
     * order; create and invokeSuspend both follow the parameter order.
     */
    public UpdateCollectionAction(VaultRepository repository, String collectionId, String name, String icon, int sortOrder, String parentId, Continuation continuation) {
        super(2, continuation);
        this.this$0 = repository;
        this.$collectionId = collectionId;
        this.$name = name;
        this.$icon = icon;
        this.$sortOrder = sortOrder;
        this.$parentId = parentId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateCollectionAction(this$0, this.$collectionId, this.$name, this.$icon, this.$sortOrder, this.$parentId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateCollectionAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        VaultRepository repository = this$0;
        try {
            DbHandle dbHandle = repository.db;
            if (dbHandle != null) {
                // Arguments go in the constructor's order, and parentId is passed through as
                // given, null included.
                return Boolean.valueOf(dbHandle.updateCollection(this.$collectionId, this.$name, this.$icon, this.$sortOrder, this.$parentId));
            }
            return Boolean.FALSE;
        } catch (uniffi.vault_native.Exception e) {
            AppLog.error(repository.app, "VaultRepository", "updateCollection failed", e);
            return Boolean.FALSE;
        }
    }
}
