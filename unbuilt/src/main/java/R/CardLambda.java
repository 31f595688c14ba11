/*
 * Keeps a dialog's slots and colours and, when invoked with a composer and flags, passes them to
 * e_2.a together with the two buttons wrapped into one value. It calls M() instead when flags & 3
 * is 2 and z() returns true.
 */
package R;

import R.e_2;
import R.u0_2;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Captures the dialog's slots and styling; on invoke it wraps dismissButton and confirmButton
 * with kind 1 so they reach e_2.b.
 */
public final class CardLambda extends kotlin.jvm.internal.Lambda implements Function2 {

    public final Function2 icon;
    public final Function2 title;
    public final Function2 dismissButton;
    public final Function2 text;
    public final m0.I_2 shape;
    public final long containerColor;
    public final float tonalElevation;
    public final long iconContentColor;
    public final long titleContentColor;
    public final long textContentColor;
    public final c0.a_2 confirmButton;

    /**
     * dismissButton becomes WrappedContent's optionalContent, which may be null, while
     * confirmButton becomes its required content.
     */
    public CardLambda(Function2 icon, Function2 title, Function2 text, m0.I_2 shape, long containerColor, float tonalElevation, long iconContentColor, long titleContentColor, long textContentColor, Function2 dismissButton, c0.a_2 confirmButton) {
        super(2);
        this.icon = icon;
        this.title = title;
        this.text = text;
        this.shape = shape;
        this.containerColor = containerColor;
        this.tonalElevation = tonalElevation;
        this.iconContentColor = iconContentColor;
        this.titleContentColor = titleContentColor;
        this.textContentColor = textContentColor;
        this.dismissButton = dismissButton;
        this.confirmButton = confirmButton;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        U.m composer = (U.m) obj;
        int flags = ((Number) obj2).intValue();
        if ((flags & 3) != 2 || !((U.q_2) composer).z()) {
            // The wrapper goes through c0.f_2.b with a fixed integer key, and the result replaces
            // both buttons as the first argument of e_2.a.
            c0.a_2 wrapped = c0.f_2.b(composer, -3244296, new WrappedContent(this.dismissButton, this.confirmButton, 1));
            // The second argument is always null, the argument after tonalElevation comes from
            // u0_2.e(composer, 26) rather than from a field, and the trailing 6 and 0 are fixed.
            e_2.a(wrapped, null, this.icon, this.title, this.text, this.shape, this.containerColor, this.tonalElevation, u0_2.e(composer, 26), this.iconContentColor, this.titleContentColor, this.textContentColor, composer, 6, 0);
        } else {
            ((U.q_2) composer).M();
        }
        return Unit.INSTANCE;
    }
}
