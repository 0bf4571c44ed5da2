// Stand-in for Kotlin's Unit under the name the zip reader uses; hands on to kotlin.Unit.
package unnamed;

public final class UnitValue {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
