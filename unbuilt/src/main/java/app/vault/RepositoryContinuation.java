/*
 * Carries state across suspensions of VaultRepository.initialize; when resumed, it records the
 * value and calls initialize again with itself.
 */
package app.vault;

import C6.F_2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
    public F_2 L$0;
    public Object L$1;
    public Object result;
    public int label;
    public final VaultRepository this$0;

    public RepositoryContinuation(VaultRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label, the coroutine convention that marks this object as a resumed
        // frame rather than a new call.
        this.label |= Integer.MIN_VALUE;
        return VaultRepository.initialize(this$0, this);
    }
}
