// Stand-in for the media library's player id (only named by its holders).
package unnamed;

public final class PlayerIdentity {
}
