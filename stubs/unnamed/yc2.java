// Stand-in for Kotlin's int reference cell that lambdas write into.
package unnamed;

public final class yc2 {
    public int h;
}
