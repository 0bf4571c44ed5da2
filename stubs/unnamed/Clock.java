// Stand-in for the UI toolkit's snapshot clock that a session call is handed (no members called).
package unnamed;

public interface Clock {
}
