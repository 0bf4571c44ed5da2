// Stand-in for kotlin-stdlib's filterIsInstance<Uri> predicate: whether an element is a Uri.
package unnamed;

public final class Functions {
    public static final Function1 PREDICATE = element -> element instanceof android.net.Uri;
}
