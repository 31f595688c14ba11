package app.vault;

import V4.D_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import uniffi.vault_native.DbHandle;
import uniffi.vault_native.DocumentRow;

import z6.y_2;

/**
 * Lists every document, converting each row with D_2.j0 in the order listDocuments returns them.
 * Exceptions from the database propagate to the caller.
 */
public final class DocumentListLoader extends a5.j_2 implements h5.n_2 {
    public final VaultRepository this$0;

    public DocumentListLoader(VaultRepository repository, Y4.d_2 continuation) {
        super(2, continuation);
        this.this$0 = repository;
    }

    @Override
    public final Y4.d_2 create(Object obj, Y4.d_2 continuation) {
        return new DocumentListLoader(this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DocumentListLoader) create((y_2) obj, (Y4.d_2) obj2)).invokeSuspend(U4.x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z4.a_2 coroutineSuspended = Z4.a_2.COROUTINE_SUSPENDED;
        g7.l.o0(obj);
        DbHandle dbHandle = this$0.db;
        if (dbHandle != null) {
            List<DocumentRow> documents = dbHandle.listDocuments();
            ArrayList arrayList = new ArrayList(V4.p_2.V(documents, 10));
            Iterator<DocumentRow> it = documents.iterator();
            while (it.hasNext()) {
                // Rows are converted one by one, so the result has one entry per row in the same
                // order.
                arrayList.add(D_2.j0((DocumentRow) it.next()));
            }
            return arrayList;
        }
        // Returned when no handle is open; the database is not queried at all.
        return V4.x_2.p_3;
    }
}
