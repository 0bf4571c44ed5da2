// Stand-in for the lifecycle library's owner: the scheduler its work runs on.
package unnamed;

public interface Listable {
    RootState getScheduler();
}
