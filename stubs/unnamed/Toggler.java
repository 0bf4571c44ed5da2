// Stand-in for the compiled pause-toggle lambda's captures: the state to set and whether playback is paused.
package unnamed;

public final class Toggler {
    public final MutableState stateFlag;
    public final boolean isPaused;

    public Toggler(MutableState stateFlag, boolean isPaused) {
        this.stateFlag = stateFlag;
        this.isPaused = isPaused;
    }
}
