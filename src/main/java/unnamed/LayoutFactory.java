package unnamed;

public interface LayoutFactory {
    /**
     * Builds a TextLayout from a width, constraints and an int array.
     */
    TextLayout create(int width, Constraints owned, int[] sat1);
}
