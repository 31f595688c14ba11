/*
 * Abstract pair of operations keyed by a SlotOwner: a boolean accept test and a factory for an
 * array of Continuation.
 */
package flow.internal;

import kotlin.coroutines.Continuation;

public abstract class Slot {
    public abstract boolean accept(SlotOwner token);

    public abstract Continuation[] createSlots(SlotOwner token);
}
