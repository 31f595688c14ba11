/*
 * Holds the arguments for one of three calls and makes that call when invoked with a composer and
 * an integer flags value. Each constructor fixes kind and spreads its arguments over the shared
 * Object fields, so invoke has to cast every field back to the type that constructor took.
 */
package R;

import R.D2_2;
import R.W1;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class CapturedLambda extends kotlin.jvm.internal.Lambda implements Function2 {
    // 0 calls D2_2.d, 1 calls content.a, any other value calls s2.a_2.a
    public final int kind;
    public final c0.a_2 content;
    public final int value;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Kind 0 stores the arguments out of field order: fifth gets the W1 and fourth the last
     * Function2, and invoke passes them back to D2_2.d in this constructor's order.
     */
    public CapturedLambda(int value, Function2 first, c0.a_2 content, Function2 second, Function2 third, W1 fifth, Function2 fourth) {
        super(2);
        this.kind = 0;
        this.value = value;
        this.first = first;
        this.content = content;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.fourth = fourth;
    }

    /**
     * Kind 1 puts the Float arguments in first, fourth and fifth and the m0.q_2 values in second
     * and third; invoke hands them to content.a as first, second, third, fourth, fifth.
     */
    public CapturedLambda(c0.a_2 content, Float first, m0.q_2 second, m0.q_2 third, Float fourth, Float fifth, int value) {
        super(2);
        this.kind = 1;
        this.content = content;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.value = value;
    }

    /**
     * Sets kind 2, which invoke handles in its default branch; the fields hold the arguments in
     * the order s2.a_2.a takes them.
     */
    public CapturedLambda(x.g0_2 first, g0.p_2 second, Function1 third, g0.d_2 fourth, Function1 fifth, c0.a_2 content, int value) {
        super(2);
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.content = content;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                U.m composer = (U.m) obj;
                int flags = ((Number) obj2).intValue();
                // The call runs unless flags & 3 equals 2 and z() returns true; for example flags
                // 2 with z() true calls M() instead, while flags 3 runs the call whatever z()
                // returns.
                if ((flags & 3) != 2 || !((U.q_2) composer).z()) {
                    D2_2.d(this.value, (Function2) this.first, this.content, (Function2) this.second, (Function2) this.third, (W1) this.fifth, (Function2) this.fourth, composer, 0);
                } else {
                    ((U.q_2) composer).M();
                }
                break;
            case 1:
                U.m composer2 = (U.m) obj;
                int updatedChanged = U.r_2.Q(this.value) | 1;
                Float fourthFloat = (Float) this.fourth;
                Float fifthFloat = (Float) this.fifth;
                Float firstFloat = (Float) this.first;
                m0.q_2 secondValue = (m0.q_2) this.second;
                m0.q_2 thirdValue = (m0.q_2) this.third;
                this.content.a(firstFloat, secondValue, thirdValue, fourthFloat, fifthFloat, composer2, updatedChanged);
                break;
            default:
                U.m composer3 = (U.m) obj;
                // Bit 0 is set on value before it goes through U.r_2.Q, so value 4 is passed to Q
                // as 5.
                s2.a_2.a((x.g0_2) this.first, (g0.p_2) this.second, (Function1) this.third, (g0.d_2) this.fourth, (Function1) this.fifth, this.content, composer3, U.r_2.Q(this.value | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
