/*
 * Turns one call to D2_2.b into a two-argument Kotlin lambda that takes the composer as its first
 * argument and ignores its second. The constructor captures the modifier, four slot functions, the
 * floating action button position, two colours, window insets, content and two flag words. Invoke
 * forwards them in the order D2_2.b takes them, adding only the composer and a recomputed changed
 * flag.
 */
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
    public final int floatingActionButtonPosition;
    public final int changed;
    public final int defaultFlags;
    public final long containerColor;
    public final long contentColor;
    public final C.l0_2 contentWindowInsets;
    public final Function2 topBar;
    public final Function2 bottomBar;
    public final Function2 snackbarHost;
    public final Function2 floatingActionButton;
    public final g0.p_2 modifier;

    /**
     * The fields are assigned in a different order from the parameters, but each parameter goes to
     * the field of the same name.
     */
    public LabelledLambda(g0.p_2 modifier, Function2 topBar, Function2 bottomBar, Function2 snackbarHost, Function2 floatingActionButton, int floatingActionButtonPosition, long containerColor, long contentColor, C.l0_2 contentWindowInsets, c0.a_2 content, int changed, int defaultFlags) {
        super(2);
        this.content = content;
        this.modifier = modifier;
        this.floatingActionButtonPosition = floatingActionButtonPosition;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.snackbarHost = snackbarHost;
        this.floatingActionButton = floatingActionButton;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.contentWindowInsets = contentWindowInsets;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a U.m fails here with a ClassCastException before D2_2.b is
        // reached.
        U.m composer = (U.m) obj;
        // Bit 1 is set on the saved changed flags before U.r_2.Q, and defaultFlags passes through
        // unchanged.
        int updatedChanged = U.r_2.Q(this.changed | 1);
        D2_2.b(this.modifier, this.topBar, this.bottomBar, this.snackbarHost, this.floatingActionButton, this.floatingActionButtonPosition, this.containerColor, this.contentColor, this.contentWindowInsets, this.content, composer, updatedChanged, this.defaultFlags);
        // The lambda always yields Unit, so nothing from D2_2.b is handed back to the caller.
        return Unit.INSTANCE;
    }
}
