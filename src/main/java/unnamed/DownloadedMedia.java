package unnamed;

import java.io.File;

/** A media file saved into the app's files, with the name and MIME type it is listed under. */
public class DownloadedMedia {
    public final File file;
    public final String name;
    public final String mime;

    public DownloadedMedia(File file, String name, String mime) {
        this.file = file;
        this.name = name;
        this.mime = mime;
    }

    /** The saved file's length in bytes. */
    public long getSize() {
        return file.length();
    }
}
