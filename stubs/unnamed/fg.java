// Stand-in for the UI toolkit's composer marker type, which its marker of no value (Empty) has.
package unnamed;

public interface fg {
}
