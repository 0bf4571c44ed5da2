// Stand-in for Kotlin's Unit value as the Java code names it.
package unnamed;

public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
