/*
 * Holds lists of y0.O items and the offsets worked out for them, and on invoke hands each item to
 * y0.N.d with an x and y, one list after another. The first two lists use 0, 0. The centered list
 * is shifted right by an inset plus half the spare width, the bottom list sits bottomOffset above
 * height, and placementPlaceables are used only when placement is set.
 */
package R;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class FlowMeasureBlock extends kotlin.jvm.internal.Lambda implements Function1 {

    public final ArrayList firstPlaceables;
    public final ArrayList secondPlaceables;
    public final ArrayList centeredPlaceables;
    public final ArrayList bottomPlaceables;
    public final J3.d_2 placement;
    public final int totalWidth;
    public final int itemWidth;
    public final C.l0_2 insets;
    public final y0.Y_2 measureScope;
    public final int height;
    public final int centeredOffset;
    public final Integer bottomOffset;
    public final ArrayList placementPlaceables;
    public final Integer placementOffset;

    /**
     * A null bottomOffset counts as 0; placementOffset must be non-null whenever placement is set
     * and placementPlaceables holds items, or invoke throws.
     */
    public FlowMeasureBlock(ArrayList firstPlaceables, ArrayList secondPlaceables, ArrayList centeredPlaceables, ArrayList bottomPlaceables, J3.d_2 placement, int totalWidth, int itemWidth, C.l0_2 insets, y0.Y_2 measureScope, int height, int centeredOffset, Integer bottomOffset, ArrayList placementPlaceables, Integer placementOffset) {
        super(1);
        this.firstPlaceables = firstPlaceables;
        this.secondPlaceables = secondPlaceables;
        this.centeredPlaceables = centeredPlaceables;
        this.bottomPlaceables = bottomPlaceables;
        this.placement = placement;
        this.totalWidth = totalWidth;
        this.itemWidth = itemWidth;
        this.insets = insets;
        this.measureScope = measureScope;
        this.height = height;
        this.centeredOffset = centeredOffset;
        this.bottomOffset = bottomOffset;
        this.placementPlaceables = placementPlaceables;
        this.placementOffset = placementOffset;
    }

    @Override
    public final Object invoke(Object obj) {
        y0.N layout = (y0.N) obj;
        int size = this.firstPlaceables.size();
        for (int index = 0; index < size; index++) {
            y0.N.d(layout, (y0.O) this.firstPlaceables.get(index), 0, 0);
        }
        int size1 = this.secondPlaceables.size();
        for (int index = 0; index < size1; index++) {
            y0.N.d(layout, (y0.O) this.secondPlaceables.get(index), 0, 0);
        }
        // Centered horizontally past the start inset, raised by centeredOffset
        int size2 = this.centeredPlaceables.size();
        for (int index = 0; index < size2; index++) {
            y0.O placeable = (y0.O) this.centeredPlaceables.get(index);
            // Integer division rounds down here: totalWidth 101 and itemWidth 40 give 30.
            int offset = (this.totalWidth - this.itemWidth) / 2;
            y0.n_2 scope = this.measureScope;
            U0.l layoutDirection = scope.getLayoutDirection();
            // The inset is read from insets.c with the scope's layout direction; height 200 with
            // centeredOffset 56 gives y 144.
            y0.N.d(layout, placeable, this.insets.c(scope, layoutDirection) + offset, this.height - this.centeredOffset);
        }
        int size3 = this.bottomPlaceables.size();
        for (int index = 0; index < size3; index++) {
            y0.O placeable = (y0.O) this.bottomPlaceables.get(index);
            Integer offset = this.bottomOffset;
            // A null bottomOffset gives y equal to height; bottomOffset 48 with height 200 gives y
            // 152, and x stays 0.
            y0.N.d(layout, placeable, 0, this.height - (offset != null ? offset.intValue() : 0));
        }
        J3.d_2 placement = this.placement;
        // Without placement the last list is skipped even if it holds items, and placementOffset
        // is never read.
        if (placement != null) {
            ArrayList list = this.placementPlaceables;
            int size4 = list.size();
            for (int index = 0; index < size4; index++) {
                y0.O placeable = (y0.O) list.get(index);
                Integer offset = this.placementOffset;
                // Throws when placementOffset is null, but only when there is an item to place; an
                // empty list never reaches the check.
                kotlin.jvm.internal.Intrinsics.checkNotNull(offset);
                int y = this.height - offset.intValue();
                // Every item in this list gets the same x, placement.a.
                y0.N.d(layout, placeable, placement.a, y);
            }
        }
        return Unit.INSTANCE;
    }
}
