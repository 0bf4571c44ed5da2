// Stand-in for Play services' constants: the lowest Play services version the app needs.
package unnamed;

public final class PlayServicesConstants {
    public static final int VERSION_CODE = 12451000;
}
