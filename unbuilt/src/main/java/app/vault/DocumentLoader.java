package app.vault;

import V4.D_2;

import uniffi.vault_native.DbHandle;
import uniffi.vault_native.DocumentRow;

import z6.y_2;

/**
 * Loads one document by id. Yields null when no handle is open or the id has no row; database
 * exceptions are not caught here.
 */
public final class DocumentLoader extends a5.j_2 implements h5.n_2 {
    public final String $documentId;
    public final VaultRepository this$0;

    public DocumentLoader(VaultRepository repository, String documentId, Y4.d_2 continuation) {
        super(2, continuation);
        this.this$0 = repository;
        this.$documentId = documentId;
    }

    @Override
    public final Y4.d_2 create(Object obj, Y4.d_2 continuation) {
        return new DocumentLoader(this$0, this.$documentId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DocumentLoader) create((y_2) obj, (Y4.d_2) obj2)).invokeSuspend(U4.x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z4.a_2 coroutineSuspended = Z4.a_2.COROUTINE_SUSPENDED;
        g7.l.o0(obj);
        // A single read of the field keeps the check and the call on one handle.
        DbHandle dbHandle = this$0.db;
        if (dbHandle != null) {
            DocumentRow doc = dbHandle.getDocument(this.$documentId);
            if (doc != null) {
                return D_2.j0(doc);
            }
        }
        return null;
    }
}
