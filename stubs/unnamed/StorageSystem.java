// Stand-in for the image loader's file system: SYSTEM is the JDK's default file system.
package unnamed;

import java.nio.file.FileSystem;
import java.nio.file.FileSystems;

public final class StorageSystem {
    public static final StorageSystem SYSTEM = new StorageSystem(FileSystems.getDefault());

    public final FileSystem fileSystem;

    public StorageSystem(FileSystem fileSystem) {
        this.fileSystem = fileSystem;
    }
}
