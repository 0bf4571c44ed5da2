// Stand-in for a staged operation: an optional setup begun before its handler runs and an optional cleanup ended after.
package unnamed;

public class Stage {
    public Setup setup;
    public Cleanup cleanup;

    public interface Setup {
        void begin();
    }

    public interface Cleanup {
        void end();
    }
}
