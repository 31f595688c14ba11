/*
 * Saves a reading position, given as a JSON string, for a document via setReadingPosition and
 * returns whether it succeeded. The string is handed over without being parsed or checked here. A
 * null handle and a thrown native Exception both yield false, the latter after logging, while any
 * other exception propagates.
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

public final class SetReadingPositionAction extends SuspendLambda implements Function2 {
    public final String $docId;
    public final String $positionJson;
    public final VaultRepository this$0;

    public SetReadingPositionAction(VaultRepository repository, String docId, String positionJson, Continuation continuation) {
        super(2, continuation);
        this.this$0 = repository;
        this.$docId = docId;
        this.$positionJson = positionJson;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance for each run carries both the document id and the position string.
        return new SetReadingPositionAction(this$0, this.$docId, this.$positionJson, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetReadingPositionAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        VaultRepository repository = this$0;
        try {
            DbHandle dbHandle = repository.db;
            if (dbHandle != null) {
                return Boolean.valueOf(dbHandle.setReadingPosition(this.$docId, this.$positionJson));
            }
            return Boolean.FALSE;
        } catch (uniffi.vault_native.Exception e) {
            // The tag VaultRepository is shared with the other write actions, so the message text
            // is what tells them apart.
            AppLog.error(repository.app, "VaultRepository", "setReadingPosition failed", e);
            return Boolean.FALSE;
        }
    }
}
