// Stand-in for the UI toolkit's error notifier that a session call is handed (no members called).
package unnamed;

public interface Notifier {
}
