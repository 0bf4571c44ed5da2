package unnamed;

import org.json.JSONObject;

/** A playlist of a paired display as its panel lists it: the display's JSON of it and the title shown. */
public final class MyPlaylistItem {
    public final JSONObject json;
    public final String title;

    public MyPlaylistItem(JSONObject json) {
        this.json = json;
        this.title = json.optString("name");
    }
}
