/*
 * Runs on a coroutine and reads the repository's db handle once, returning an empty list without
 * querying when that handle is null. create and invoke make each run start from a fresh instance
 * bound to the caller's continuation.
 */
package app.vault;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import uniffi.vault_native.DbHandle;
import uniffi.vault_native.DocumentRow;

import kotlinx.coroutines.CoroutineScope;

/**
 * Lists every document, converting each row with toDocument in the order listDocuments returns them.
 * Exceptions from the database propagate to the caller.
 */
public final class DocumentListLoader extends SuspendLambda implements Function2 {
    public final VaultRepository this$0;

    public DocumentListLoader(VaultRepository repository, Continuation continuation) {
        super(2, continuation);
        this.this$0 = repository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DocumentListLoader(this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DocumentListLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        DbHandle dbHandle = this$0.db;
        // A null handle is the only case that yields the shared EmptyList; an open database with
        // no rows yields an empty ArrayList instead.
        if (dbHandle != null) {
            List<DocumentRow> documents = dbHandle.listDocuments();
            // Because a List is a Collection, the capacity is its size, so 3 rows give capacity 3;
            // the 10 would apply only to an iterable that is not a collection.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(documents, 10));
            Iterator<DocumentRow> it = documents.iterator();
            while (it.hasNext()) {
                arrayList.add(DocumentMapperKt.toDocument((DocumentRow) it.next()));
            }
            return arrayList;
        }
        return EmptyList.INSTANCE;
    }
}
