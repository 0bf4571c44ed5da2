// Stand-in for Kotlin's long reference cell that lambdas write into.
package unnamed;

public final class LongHolder {
    public long value;
}
