// Stand-in for the I/O library's file system: SYSTEM is the local disk that class-path directories and jars are read from.
package unnamed;

public final class FileStore {
    public static final FileStore SYSTEM = new FileStore();
}
