// Stand-in for the UI toolkit's Box placement: a child goes where its own alignment (else the box's) puts it in the
// box, the horizontal bias mirrored right to left.
package unnamed;

public final class BoxPlacement {
    public static void placeInBox(PlacementScope scope, Placeable placeable, Measurable measurable, LayoutDirectionValue direction, int boxWidth, int boxHeight, BiasAlignment boxAlignment) {
        BiasAlignment alignment = measurable.alignment() != null ? measurable.alignment() : boxAlignment;
        float horizontal = direction == LayoutDirectionValue.Rtl ? -alignment.horizontal : alignment.horizontal;
        int x = Math.round((boxWidth - placeable.width) / 2f * (1 + horizontal));
        int y = Math.round((boxHeight - placeable.height) / 2f * (1 + alignment.vertical));
        scope.place(placeable, x, y);
    }
}
