// Stand-in for the UI toolkit's session store that a session call is handed (no members called).
package unnamed;

public interface Store {
}
