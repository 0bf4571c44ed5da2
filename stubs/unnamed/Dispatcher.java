// Stand-in for the UI toolkit's page dispatcher that a session call is handed (no members called).
package unnamed;

public interface Dispatcher {
}
