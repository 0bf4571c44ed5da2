// Stand-in for the lifecycle library's ReportFragment holder: its static flags, read before the injection.
package unnamed;

public final class InjectorState {
    public static int flags;
}
