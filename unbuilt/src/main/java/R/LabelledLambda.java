package R;

import R.D2_2;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Holds every argument for D2_2.b and replays them on each invoke, so the call is repeated with
 * the same values.
 */
public final class LabelledLambda extends kotlin.jvm.internal.Lambda implements Function2 {

    public final c0.a_2 content;
    public final int option;
    public final int changed;
    public final int defaultFlags;
    public final long firstLong;
    public final long secondLong;
    public final C.l0_2 insets;
    public final Function2 firstSlot;
    public final Function2 secondSlot;
    public final Function2 thirdSlot;
    public final Function2 fourthSlot;
    public final g0.p_2 modifier;

    public LabelledLambda(g0.p_2 modifier, Function2 firstSlot, Function2 secondSlot, Function2 thirdSlot, Function2 fourthSlot, int option, long firstLong, long secondLong, C.l0_2 insets, c0.a_2 content, int changed, int defaultFlags) {
        super(2);
        this.content = content;
        this.modifier = modifier;
        this.option = option;
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.thirdSlot = thirdSlot;
        this.fourthSlot = fourthSlot;
        this.firstLong = firstLong;
        this.secondLong = secondLong;
        this.insets = insets;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        U.m composer = (U.m) obj;
        // Bit 1 is set on the saved changed flags before U.r_2.Q, and defaultFlags passes through
        // unchanged.
        int updatedChanged = U.r_2.Q(this.changed | 1);
        D2_2.b(this.modifier, this.firstSlot, this.secondSlot, this.thirdSlot, this.fourthSlot, this.option, this.firstLong, this.secondLong, this.insets, this.content, composer, updatedChanged, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
