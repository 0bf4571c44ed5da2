// Stand-in for the holder a DelegatingRunnable is posted for: j is its delegate (a RunnableStepsDelegate).
package unnamed;

public class DelegatingRunnableOwner {
    public Object j;
}
