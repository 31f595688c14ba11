package app.vault;

import app.crash.AppLog;

import uniffi.vault_native.DbHandle;

import z6.y_2;

/**
 * Writes the name, icon, sort order and parent of one collection. Returns the handle's Boolean
 * result, or FALSE.
 */
public final class UpdateCollectionAction extends a5.j_2 implements h5.n_2 {
    public final String $collectionId;
    public final String $icon;
    public final String $name;
    public final String $parentId;
    public final int $sortOrder;
    public final VaultRepository this$0;

    public UpdateCollectionAction(VaultRepository repository, String collectionId, String name, String icon, int sortOrder, String parentId, Y4.d_2 continuation) {
        super(2, continuation);
        this.this$0 = repository;
        this.$collectionId = collectionId;
        this.$name = name;
        this.$icon = icon;
        this.$sortOrder = sortOrder;
        this.$parentId = parentId;
    }

    @Override
    public final Y4.d_2 create(Object obj, Y4.d_2 continuation) {
        // name, icon and parentId are all Strings, so this order must match the constructor; a
        // swap would still compile.
        return new UpdateCollectionAction(this$0, this.$collectionId, this.$name, this.$icon, this.$sortOrder, this.$parentId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateCollectionAction) create((y_2) obj, (Y4.d_2) obj2)).invokeSuspend(U4.x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z4.a_2 coroutineSuspended = Z4.a_2.COROUTINE_SUSPENDED;
        g7.l.o0(obj);
        VaultRepository repository = this$0;
        try {
            DbHandle dbHandle = repository.db;
            if (dbHandle != null) {
                // The same order again for updateCollection: id, name, icon, sortOrder, parentId.
                return Boolean.valueOf(dbHandle.updateCollection(this.$collectionId, this.$name, this.$icon, this.$sortOrder, this.$parentId));
            }
            return Boolean.FALSE;
        } catch (uniffi.vault_native.Exception e) {
            AppLog.error(repository.app, "VaultRepository", "updateCollection failed", e);
            return Boolean.FALSE;
        }
    }
}
