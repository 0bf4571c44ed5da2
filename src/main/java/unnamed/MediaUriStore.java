/*
 * Keeps a persisted media list and a StateCell that mirrors it. loadMedia decodes stored entries
 * and tolerates bad ones, and saveMedia encodes a list, stores it, then publishes it. addMedia
 * loads the stored list, appends downloaded files, drops repeated URIs and saves the result.
 * mediaStateRef names the same cell as mediaState.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Persists the media list as a JSON array in preferences "evnomex_media" under "uris", and
 * mirrors each saved list into mediaState.
 */
public final class MediaUriStore {
    public static final MediaUriStore INSTANCE = new MediaUriStore();

    public static final StateCell mediaState = StateCells.create(EmptyItemList.INSTANCE);

    public static final StateCell mediaStateRef;

    public static List<MediaItem> loadMedia(Context context) {
        try {
            // A missing key reads as "[]", so an empty store yields an empty list.
            String stored = context.getSharedPreferences("evnomex_media", Context.MODE_PRIVATE).getString("uris", "[]");
            JSONArray array = new JSONArray(stored != null ? stored : "[]");
            ArrayList<MediaItem> items = new ArrayList<>();
            IntRangeIterator iterator = (IntRangeIterator) RangeUtils.until(0, array.length()).iterator();
            while (iterator.hasMore) {
                int index = iterator.nextInt();
                MediaItem item;
                try {
                    Object entry = array.get(index);
                    // An object entry gives uri, a name defaulting to the last path segment or
                    // else "Media", and a mime that is null when the key is absent or JSON null.
                    // Any other entry is parsed as a bare URI string and gets no mime.
                    if (entry instanceof JSONObject) {
                        JSONObject json = (JSONObject) entry;
                        Uri uri = Uri.parse(json.getString("uri"));
                        String lastPathSegment = uri.getLastPathSegment();
                        item = new MediaItem(Objects.requireNonNull(uri),
                                Objects.requireNonNull(json.optString("name",
                                        lastPathSegment != null ? lastPathSegment : "Media")),
                                json.isNull("mime") ? null : json.optString("mime"));
                    } else {
                        Uri uri = Uri.parse(entry.toString());
                        String lastPathSegment = uri.getLastPathSegment();
                        item = new MediaItem(Objects.requireNonNull(uri),
                                lastPathSegment != null
                                        ? StringUtil.afterLast(lastPathSegment, '/', lastPathSegment)
                                        : "Media",
                                null);
                    }
                } catch (Throwable e) {
                    // Entries that cannot be parsed are skipped
                    continue;
                }
                items.add(item);
            }
            return items;
        } catch (Throwable e) {
            // Any failure of the whole read, such as malformed JSON, returns the shared empty list
            // instead of throwing.
            return (List) EmptyItemList.INSTANCE;
        }
    }

    public static void saveMedia(Context context, ArrayList<MediaItem> items) {
        try {
            JSONArray jsonArray = new JSONArray();
            Iterator<MediaItem> iterator = items.iterator();
            while (iterator.hasNext()) {
                MediaItem item = iterator.next();
                JSONObject json = (new JSONObject()).put("uri", item.uri.toString()).put("name", item.name).put("mime", item.mime != null ? item.mime : JSONObject.NULL);
                jsonArray.put(json);
            }
            // apply() writes the preferences asynchronously, and the StateCell is updated right
            // after with the list passed in.
            context.getSharedPreferences("evnomex_media", Context.MODE_PRIVATE).edit().putString("uris", jsonArray.toString()).apply();
            mediaState.update(null, items);
        } catch (Throwable e) {
            // The RuntimeException return type only lets this be written as a throw statement;
            // rethrow never returns.
            throw rethrow(e);
        }
    }

    /**
     * synchronized makes each load, merge and save finish before another addMedia on the same
     * instance starts.
     */
    public final synchronized void addMedia(Context context, List<? extends DownloadedMedia> downloads) {
        ArrayList<MediaItem> merged = new ArrayList(CollectionUtil.sizeOrDefault(downloads));
        Iterator<? extends DownloadedMedia> iterator = downloads.iterator();
        while (iterator.hasNext()) {
            DownloadedMedia download = iterator.next();
            merged.add(new MediaItem(Objects.requireNonNull(Uri.fromFile(download.file)), download.name, download.mime));
        }
        // Stored items come first, so when a download's URI already exists the stored item keeps
        // its name and mime; stored [a] plus downloads [a', b] saves [a, b].
        ArrayList<MediaItem> combined = ListUtil.concat(loadMedia(context), merged);
        final HashSet<Uri> seen = new HashSet<>();
        final ArrayList<MediaItem> deduped = new ArrayList<>();
        Iterator<MediaItem> dedupIterator = combined.iterator();
        while (dedupIterator.hasNext()) {
            MediaItem item = dedupIterator.next();
            if (seen.add(item.uri)) {
                deduped.add(item);
            }
        }
        saveMedia(context, deduped);
    }

    /** Rethrows checked exceptions such as JSONException unchanged. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // Assigned after mediaState is initialized, so both fields name the same cell.
        mediaStateRef = mediaState;
    }
}
