// Stand-in for the holder a DelegatingRunnable is posted for: j is its delegate (a d90).
package unnamed;

public class e11 {
    public Object j;
}
