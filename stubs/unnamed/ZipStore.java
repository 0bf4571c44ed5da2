// Stand-in for the I/O library's zip file system: a zip file read through a file system, with the entry names it keeps.
package unnamed;

import java.util.List;

public final class ZipStore {
    public final FilePath zipPath;
    public final FileStore fileStore;
    public final List<String> entries;

    public ZipStore(FilePath zipPath, FileStore fileStore, List<String> entries) {
        this.zipPath = zipPath;
        this.fileStore = fileStore;
        this.entries = entries;
    }
}
