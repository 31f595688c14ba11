package app.vault;

import app.crash.AppLog;

import uniffi.vault_native.DbHandle;

import z6.y_2;

/**
 * Saves a reading position, given as a JSON string, for one document.
 */
public final class SetReadingPositionAction extends a5.j_2 implements h5.n_2 {
    public final String $docId;
    public final String $positionJson;
    public final VaultRepository this$0;

    public SetReadingPositionAction(VaultRepository repository, String docId, String positionJson, Y4.d_2 continuation) {
        super(2, continuation);
        this.this$0 = repository;
        this.$docId = docId;
        this.$positionJson = positionJson;
    }

    @Override
    public final Y4.d_2 create(Object obj, Y4.d_2 continuation) {
        return new SetReadingPositionAction(this$0, this.$docId, this.$positionJson, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetReadingPositionAction) create((y_2) obj, (Y4.d_2) obj2)).invokeSuspend(U4.x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z4.a_2 coroutineSuspended = Z4.a_2.COROUTINE_SUSPENDED;
        g7.l.o0(obj);
        VaultRepository repository = this$0;
        try {
            DbHandle dbHandle = repository.db;
            if (dbHandle != null) {
                // The JSON text is forwarded as is; it is not parsed or validated here.
                return Boolean.valueOf(dbHandle.setReadingPosition(this.$docId, this.$positionJson));
            }
            // This is the same FALSE as the error path, so a missing handle and a failed write
            // look alike to callers.
            return Boolean.FALSE;
        } catch (uniffi.vault_native.Exception e) {
            AppLog.error(repository.app, "VaultRepository", "setReadingPosition failed", e);
            return Boolean.FALSE;
        }
    }
}
