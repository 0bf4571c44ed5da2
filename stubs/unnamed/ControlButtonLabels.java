// Stand-in for the compiled singleton contents of the display panel's buttons: Playlists, Play, Menu.
package unnamed;

public final class ControlButtonLabels {
    public static final Label PLAYLISTS = new Label("Playlists");
    public static final Label PLAY = new Label("Play");
    public static final Label MENU = new Label("Menu");
}
