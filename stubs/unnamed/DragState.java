// Stand-in for the UI toolkit's DragInteraction.Start interaction.
package unnamed;

public final class DragState implements StateEvent {
}
