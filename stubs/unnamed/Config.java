// Stand-in for the UI toolkit's composable lambda type (ComposableLambda is the one that runs); MapEntry only carries it.
package unnamed;

public class Config {
}
