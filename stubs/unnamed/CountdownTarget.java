// Stand-in for the task library's countdown owner: the count of tasks left; finish is the caller's completion.
package unnamed;

public abstract class CountdownTarget {
    public int remaining;

    public abstract void finish(Object payload);
}
