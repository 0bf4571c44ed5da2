// Stand-in for the delegate of an e11: i takes the two calls (b, c) that DelegatingRunnable posts.
package unnamed;

public class d90 {
    public final Steps i;

    public d90(Steps i) {
        this.i = i;
    }

    public interface Steps {
        void b();

        void c();
    }
}
