// Stand-in for the delegate of a DelegatingRunnableOwner: steps takes the two calls that DelegatingRunnable posts.
package unnamed;

public class RunnableStepsDelegate {
    public final Steps steps;

    public RunnableStepsDelegate(Steps steps) {
        this.steps = steps;
    }

    public interface Steps {
        void b();

        void c();
    }
}
