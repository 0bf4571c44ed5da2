// Stand-in for the UI toolkit's FocusInteraction.Focus interaction.
package unnamed;

public final class FocusState implements StateEvent {
}
