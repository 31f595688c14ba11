package app.vault;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import uniffi.vault_native.DbHandle;
import uniffi.vault_native.DocumentRow;

import kotlinx.coroutines.CoroutineScope;

public final class DocumentLoader extends SuspendLambda implements Function2 {
    public final String $documentId;
    public final VaultRepository this$0;

    public DocumentLoader(VaultRepository repository, String documentId, Continuation continuation) {
        super(2, continuation);
        this.this$0 = repository;
        this.$documentId = documentId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call builds a new instance carrying the same repository and document id, so a run
        // never reuses state from an earlier one.
        return new DocumentLoader(this$0, this.$documentId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DocumentLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        DbHandle dbHandle = this$0.db;
        if (dbHandle != null) {
            DocumentRow doc = dbHandle.getDocument(this.$documentId);
            if (doc != null) {
                return DocumentMapperKt.toDocument(doc);
            }
        }
        return null;
    }
}
