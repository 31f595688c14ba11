/*
 * Stores a page number for a document through the db handle and reports success as a Boolean.
 * False comes back when no handle is open, when setCurrentPage returns false, or when it throws
 * the native binding's Exception, which is also logged. Other exception types are not caught.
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

public final class SetCurrentPageAction extends SuspendLambda implements Function2 {
    public final String $docId;
    public final int $page;
    public final VaultRepository this$0;

    public SetCurrentPageAction(VaultRepository repository, String docId, int page, Continuation continuation) {
        super(2, continuation);
        this.this$0 = repository;
        this.$docId = docId;
        this.$page = page;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetCurrentPageAction(this$0, this.$docId, this.$page, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetCurrentPageAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Placed before the try, so a failed resume value escapes instead of being logged and
        // turned into false.
        ResultKt.throwOnFailure(obj);
        VaultRepository repository = this$0;
        try {
            DbHandle dbHandle = repository.db;
            if (dbHandle != null) {
                return Boolean.valueOf(dbHandle.setCurrentPage(this.$docId, this.$page));
            }
            return Boolean.FALSE;
        } catch (uniffi.vault_native.Exception e) {
            // Logs with repository.app and the tag VaultRepository, then reports failure as false.
            AppLog.error(repository.app, "VaultRepository", "setCurrentPage failed", e);
            return Boolean.FALSE;
        }
    }
}
