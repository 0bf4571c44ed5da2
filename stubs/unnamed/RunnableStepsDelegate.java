// Stand-in for the delegate of a DelegatingRunnableOwner: i takes the two calls (b, c) that DelegatingRunnable posts.
package unnamed;

public class RunnableStepsDelegate {
    public final Steps i;

    public RunnableStepsDelegate(Steps i) {
        this.i = i;
    }

    public interface Steps {
        void b();

        void c();
    }
}
