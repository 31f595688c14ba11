package app.vault;

import app.crash.AppLog;

import uniffi.vault_native.DbHandle;

import z6.y_2;

/**
 * Stores the current page for one document and reports the outcome as a Boolean.
 */
public final class SetCurrentPageAction extends a5.j_2 implements h5.n_2 {
    public final String $docId;
    public final int $page;
    public final VaultRepository this$0;

    public SetCurrentPageAction(VaultRepository repository, String docId, int page, Y4.d_2 continuation) {
        super(2, continuation);
        this.this$0 = repository;
        this.$docId = docId;
        this.$page = page;
    }

    @Override
    public final Y4.d_2 create(Object obj, Y4.d_2 continuation) {
        return new SetCurrentPageAction(this$0, this.$docId, this.$page, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetCurrentPageAction) create((y_2) obj, (Y4.d_2) obj2)).invokeSuspend(U4.x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z4.a_2 coroutineSuspended = Z4.a_2.COROUTINE_SUSPENDED;
        g7.l.o0(obj);
        VaultRepository repository = this$0;
        try {
            DbHandle dbHandle = repository.db;
            if (dbHandle != null) {
                // The page is passed through unchanged; no range check happens here.
                return Boolean.valueOf(dbHandle.setCurrentPage(this.$docId, this.$page));
            }
            // FALSE covers both a missing handle and a caught database error, so callers cannot
            // tell them apart.
            return Boolean.FALSE;
        } catch (uniffi.vault_native.Exception e) {
            AppLog.error(repository.app, "VaultRepository", "setCurrentPage failed", e);
            return Boolean.FALSE;
        }
    }
}
