// Stand-in for Kotlin's boolean reference cell that lambdas write into.
package unnamed;

public final class BooleanHolder {
    public boolean value;
}
