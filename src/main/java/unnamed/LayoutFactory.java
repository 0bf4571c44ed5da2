package unnamed;

public interface LayoutFactory {
    /**
     * Builds a Layout2 from a width, constraints and an int array.
     */
    Layout2 create(int width, Constraints owned, int[] sat1);
}
