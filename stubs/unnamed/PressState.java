// Stand-in for the UI toolkit's PressInteraction.Press interaction.
package unnamed;

public final class PressState implements StateEvent {
}
