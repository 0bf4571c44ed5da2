// Stand-in for the UI toolkit's shader brush held by a colour scheme.
package unnamed;

public class ColorShader {
}
