// Stand-in for the UI toolkit's HoverInteraction.Enter interaction.
package unnamed;

public final class HoldState implements StateEvent {
}
