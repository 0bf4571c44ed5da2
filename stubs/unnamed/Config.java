// Stand-in for the UI toolkit's composable lambda holder; MapEntry only carries it.
package unnamed;

public class Config {
}
