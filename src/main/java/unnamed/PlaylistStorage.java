package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Keeps the display's playlists as one JSON array under "playlists" in the "evnomex_playlists" preferences. */
public final class PlaylistStorage {
    public static void save(Context context, List<LabelSpec> playlists) {
        JSONArray array = new JSONArray();
        try {
            for (LabelSpec playlist : playlists) {
                array.put(new JSONObject().put("id", playlist.id).put("name", playlist.name).put("items", new JSONArray(playlist.items)));
            }
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        context.getSharedPreferences("evnomex_playlists", Context.MODE_PRIVATE).edit().putString("playlists", array.toString()).apply();
    }

    /** Entries that fail to parse are skipped; nothing stored gives an empty list. */
    public static List<LabelSpec> load(Context context) {
        ArrayList<LabelSpec> playlists = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(context.getSharedPreferences("evnomex_playlists", Context.MODE_PRIVATE).getString("playlists", "[]"));
            for (int i = 0; i < array.length(); i++) {
                try {
                    JSONObject json = array.getJSONObject(i);
                    JSONArray itemsJson = json.getJSONArray("items");
                    ArrayList<String> items = new ArrayList<>();
                    for (int j = 0; j < itemsJson.length(); j++) items.add(itemsJson.getString(j));
                    playlists.add(new LabelSpec(json.getString("id"), json.getString("name"), items));
                } catch (org.json.JSONException e) {
                    // A broken entry drops only that entry.
                }
            }
        } catch (org.json.JSONException e) {
            // Text that is not an array reads as no playlists.
        }
        return playlists;
    }
}
