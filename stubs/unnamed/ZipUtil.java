// Stand-in for the I/O library's openZip: reads a zip's entry names (hands on to java.util.zip), keeping those the predicate accepts.
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipUtil {
    public static ZipStore open(FilePath zipPath, FileStore fileStore, EntryPredicate predicate) throws IOException {
        ArrayList<String> names = new ArrayList<>();
        try (ZipFile zip = new ZipFile(zipPath.toString())) {
            for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
                String name = entries.nextElement().getName();
                if (predicate.test(name)) names.add(name);
            }
        }
        return new ZipStore(zipPath, fileStore, names);
    }
}
