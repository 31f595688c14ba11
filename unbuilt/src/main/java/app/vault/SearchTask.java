package app.vault;

import java.util.List;

import uniffi.vault_native.DbHandle;

import z6.y_2;

/**
 * Searches documents for the query through the open handle.
 */
public final class SearchTask extends a5.j_2 implements h5.n_2 {
    public final String $query;
    public final VaultRepository this$0;

    public SearchTask(VaultRepository repository, String query, Y4.d_2 continuation) {
        super(2, continuation);
        this.this$0 = repository;
        this.$query = query;
    }

    @Override
    public final Y4.d_2 create(Object obj, Y4.d_2 continuation) {
        return new SearchTask(this$0, this.$query, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SearchTask) create((y_2) obj, (Y4.d_2) obj2)).invokeSuspend(U4.x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z4.a_2 coroutineSuspended = Z4.a_2.COROUTINE_SUSPENDED;
        g7.l.o0(obj);
        DbHandle dbHandle = this$0.db;
        if (dbHandle != null) {
            // A null result from the handle is treated the same as a missing handle.
            List matches = dbHandle.searchDocumentsWithAllMatches(this.$query);
            if (matches != null) {
                return matches;
            }
        }
        // Returned both when no handle is open and when the search yields null.
        return V4.x_2.p_3;
    }
}
