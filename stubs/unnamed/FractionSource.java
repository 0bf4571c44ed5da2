// Stand-in for the UI toolkit's progress source: a fraction from 0 to 1.
package unnamed;

public interface FractionSource {
    float getFraction();
}
