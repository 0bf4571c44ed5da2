// Stand-in for Kotlin's object reference cell (Ref.ObjectRef) that lambdas write into.
package unnamed;

public final class ad2 {
    public Object h;
}
