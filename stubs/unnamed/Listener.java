// Stand-in for a future's listener node (only its identity is compared).
package unnamed;

public class Listener {
}
