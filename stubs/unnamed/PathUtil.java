// Stand-in for the I/O library's String.toPath().
package unnamed;

public final class PathUtil {
    public static FilePath toFilePath(String path) {
        return new FilePath(path);
    }
}
