/*
 * Defers two contents until invoke. CardLambda creates a non-zero instance, which wraps a kind 0
 * copy of itself through c0.f_2.b so that e_2.b receives one content value. Both kinds call M()
 * instead when flags & 3 is 2 and z() returns true.
 */
package R;

import R.e_2;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class WrappedContent extends kotlin.jvm.internal.Lambda implements Function2 {

    // 0 emits the optional content and then the content; any other value wraps both for e_2.b
    public final int kind;
    public final Function2 optionalContent;
    public final c0.a_2 content;

    public WrappedContent(Function2 optionalContent, c0.a_2 content, int kind) {
        super(2);
        this.kind = kind;
        this.optionalContent = optionalContent;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                U.m composer = (U.m) obj;
                int flags = ((Number) obj2).intValue();
                if ((flags & 3) != 2 || !((U.q_2) composer).z()) {
                    U.q_2 composerImpl = (U.q_2) composer;
                    // R with this constant and the r(false) below enclose only the optional call,
                    // so content always runs after the pair whether or not optionalContent is set.
                    composerImpl.R(-1969500671);
                    Function2 optional = this.optionalContent;
                    if (optional != null) {
                        // A null optionalContent is skipped; both contents receive 0 as flags.
                        optional.invoke(composerImpl, 0);
                    }
                    composerImpl.r(false);
                    this.content.invoke(composerImpl, Integer.valueOf(0));
                } else {
                    ((U.q_2) composer).M();
                }
                break;
            default:
                U.m composer2 = (U.m) obj;
                int flags2 = ((Number) obj2).intValue();
                if ((flags2 & 3) != 2 || !((U.q_2) composer2).z()) {
                    // The copy has the same two contents and kind 0, so this wrapping goes only
                    // one level deep.
                    c0.a_2 wrapped = c0.f_2.b(composer2, -909933713, new WrappedContent(this.optionalContent, this.content, 0));
                    e_2.b(wrapped, composer2, 438);
                } else {
                    ((U.q_2) composer2).M();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
