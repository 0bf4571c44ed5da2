// Stand-in for the lifecycle library's observer marker interface.
package unnamed;

public interface StateObserver {
}
