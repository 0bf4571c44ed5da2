// Stand-in for Play services' utility constants: the client library version.
package unnamed;

public final class PlayServicesUtil {
    public static final int VERSION_CODE = PlayServicesConstants.VERSION_CODE;
}
