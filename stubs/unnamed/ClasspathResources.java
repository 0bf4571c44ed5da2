// Stand-in for the I/O library's class-path resource file system: a class loader, the file system its roots are read through, and the root path.
package unnamed;

public final class ClasspathResources {
    public static final FilePath ROOT = PathUtil.toFilePath("/");
    public final ClassLoader classLoader;
    public final FileStore fileStore;

    public ClasspathResources(ClassLoader classLoader, FileStore fileStore) {
        this.classLoader = classLoader;
        this.fileStore = fileStore;
    }
}
