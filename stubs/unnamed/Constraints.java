// Stand-in for the text layout's build constraints, handed to a LayoutFactory.
package unnamed;

public class Constraints {
}
