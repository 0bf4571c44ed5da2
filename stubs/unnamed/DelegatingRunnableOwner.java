// Stand-in for the holder a DelegatingRunnable is posted for: delegate is its delegate (a RunnableStepsDelegate).
package unnamed;

public class DelegatingRunnableOwner {
    public Object delegate;
}
