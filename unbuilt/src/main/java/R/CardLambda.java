package R;

import R.e_2;
import R.u0_2;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Captures card styling and content; on invoke it wraps optionalContent and content with kind 1 so
 * they reach e_2.b.
 */
public final class CardLambda extends kotlin.jvm.internal.Lambda implements Function2 {

    public final Function2 first;
    public final Function2 second;
    public final Function2 optionalContent;
    public final Function2 third;
    public final m0.I_2 style;
    public final long firstLong;
    public final float floatValue;
    public final long secondLong;
    public final long thirdLong;
    public final long fourthLong;
    public final c0.a_2 content;

    public CardLambda(Function2 first, Function2 second, Function2 third, m0.I_2 style, long firstLong, float floatValue, long secondLong, long thirdLong, long fourthLong, Function2 optionalContent, c0.a_2 content) {
        super(2);
        this.first = first;
        this.second = second;
        this.third = third;
        this.style = style;
        this.firstLong = firstLong;
        this.floatValue = floatValue;
        this.secondLong = secondLong;
        this.thirdLong = thirdLong;
        this.fourthLong = fourthLong;
        this.optionalContent = optionalContent;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        U.m composer = (U.m) obj;
        int flags = ((Number) obj2).intValue();
        // Nothing is emitted when the low flag bits are 2 and the composer can skip; M is called
        // instead.
        if ((flags & 3) != 2 || !((U.q_2) composer).z()) {
            // Uses group key -3244296; kind 1 makes WrappedContent build a kind 0 wrapper inside,
            // so the optional part still comes before content.
            c0.a_2 wrapped = c0.f_2.b(composer, -3244296, new WrappedContent(this.optionalContent, this.content, 1));
            // The second argument is always null and the trailing 6 and 0 are passed as fixed
            // flags.
            e_2.a(wrapped, null, this.first, this.second, this.third, this.style, this.firstLong, this.floatValue, u0_2.e(composer, 26), this.secondLong, this.thirdLong, this.fourthLong, composer, 6, 0);
        } else {
            ((U.q_2) composer).M();
        }
        return Unit.INSTANCE;
    }
}
