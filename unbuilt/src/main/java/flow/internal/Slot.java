package flow.internal;

/**
 * Subclasses decide, per owner token, whether to accept it and which slots to create.
 */
public abstract class Slot {
    public abstract boolean accept(SlotOwner token);

    public abstract Y4.d_2[] createSlots(SlotOwner token);
}
