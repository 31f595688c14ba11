package app.vault;

import app.library.Collection;

import uniffi.vault_native.CollectionRow;
import uniffi.vault_native.DbHandle;

import z6.y_2;

/**
 * Loads one collection by id. Yields null when no database handle is open or when no row matches
 * the id.
 */
public final class CollectionLoader extends a5.j_2 implements h5.n_2 {
    public final String $collectionId;
    public final VaultRepository this$0;

    public CollectionLoader(VaultRepository repository, String collectionId, Y4.d_2 continuation) {
        super(2, continuation);
        this.this$0 = repository;
        this.$collectionId = collectionId;
    }

    @Override
    public final Y4.d_2 create(Object obj, Y4.d_2 continuation) {
        return new CollectionLoader(this$0, this.$collectionId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CollectionLoader) create((y_2) obj, (Y4.d_2) obj2)).invokeSuspend(U4.x_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Z4.a_2 coroutineSuspended = Z4.a_2.COROUTINE_SUSPENDED;
        g7.l.o0(obj);
        // Read the field once, so the null check and the query use the same handle.
        DbHandle dbHandle = this$0.db;
        if (dbHandle != null) {
            CollectionRow row = dbHandle.getCollection(this.$collectionId);
            if (row != null) {
                // Argument order must match the Collection constructor: id, name, icon, sortOrder,
                // parentId.
                return new Collection(row.getId(), row.getName(), row.getIcon(), row.getSortOrder(), row.getParentId());
            }
        }
        return null;
    }
}
