/*
 * Runs as a coroutine body that writes a tag's name and color through the repository's database
 * handle and returns the handle's Boolean result. invoke makes a fresh copy through create with
 * the captured id, name and color, then runs invokeSuspend on that copy. A
 * uniffi.vault_native.Exception from the handle is logged under the VaultRepository tag and yields
 * FALSE; any other exception propagates to the caller.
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

/**
 * Writes the name and color of one tag.
 */
public final class UpdateTagAction extends SuspendLambda implements Function2 {
    public final String $tagId;
    public final String $name;
    public final long $color;
    public final VaultRepository this$0;

    public UpdateTagAction(VaultRepository repository, String tagId, String name, long color, Continuation continuation) {
        super(2, continuation);
        this.this$0 = repository;
        this.$tagId = tagId;
        this.$name = name;
        this.$color = color;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // tagId and name are both Strings; keep them in the constructor's order, because a swap
        // still compiles.
        return new UpdateTagAction(this$0, this.$tagId, this.$name, this.$color, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateTagAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows at once if the coroutine was resumed with a failure, before any database work
        // starts.
        ResultKt.throwOnFailure(obj);
        VaultRepository repository = this$0;
        try {
            // The field is read once, so the null check and the updateTag call use the same
            // handle.
            DbHandle dbHandle = repository.db;
            if (dbHandle != null) {
                return Boolean.valueOf(dbHandle.updateTag(this.$tagId, this.$name, this.$color));
            }
            // FALSE when no handle is open, matching the error path below.
            return Boolean.FALSE;
        } catch (uniffi.vault_native.Exception e) {
            AppLog.error(repository.app, "VaultRepository", "updateTag failed", e);
            return Boolean.FALSE;
        }
    }
}
