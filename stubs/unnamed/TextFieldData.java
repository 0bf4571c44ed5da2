// Stand-in for the UI toolkit's built text-field data.
package unnamed;

public class TextFieldData {
}
