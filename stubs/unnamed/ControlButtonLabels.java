// Stand-in for the compiled singleton contents of the display panel's buttons: s Playlists, t Play, u Menu.
package unnamed;

public final class ControlButtonLabels {
    public static final Label s = new Label("Playlists");
    public static final Label t = new Label("Play");
    public static final Label u = new Label("Menu");
}
