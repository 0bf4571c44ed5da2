// Stand-in for the suspend function a continuation belongs to: resume re-enters it with the continuation's saved state.
package unnamed;

public interface ResumableOwner {
    Object resume(Continuation continuation);
}
