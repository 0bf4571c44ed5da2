// Stand-in for the suspend function a continuation belongs to: resume re-enters it with an argument and the continuation.
package unnamed;

public interface ContinuationRunner {
    Object resume(Object argument, Continuation continuation);
}
