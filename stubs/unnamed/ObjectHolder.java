// Stand-in for Kotlin's object reference cell that lambdas write into.
package unnamed;

public final class ObjectHolder {
    public Object value;
}
