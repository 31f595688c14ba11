package app.vault;

import app.crash.AppLog;

import uniffi.vault_native.DbHandle;

import z6.y_2;

/**
 * Writes the name and color of one tag.
 */
public final class UpdateTagAction extends a5.j_2 implements h5.n_2 {
    public final String $tagId;
    public final String $name;
    public final long $color;
    public final VaultRepository this$0;

    public UpdateTagAction(VaultRepository repository, String tagId, String name, long color, Y4.d_2 continuation) {
        super(2, continuation);
        this.this$0 = repository;
        this.$tagId = tagId;
        this.$name = name;
        this.$color = color;
    }

    @Override
    public final Y4.d_2 create(Object obj, Y4.d_2 continuation) {
        // tagId and name are both Strings; keep them in the constructor's order, because a swap
        // still compiles.
        return new UpdateTagAction(this$0, this.$tagId, this.$name, this.$color, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateTagAction) create((y_2) obj, (Y4.d_2) obj2)).invokeSuspend(U4.x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z4.a_2 coroutineSuspended = Z4.a_2.COROUTINE_SUSPENDED;
        g7.l.o0(obj);
        VaultRepository repository = this$0;
        try {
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
