package unnamed;

import org.json.JSONObject;

/** Helpers of the display's screens; as a lazy list's interval content it gives its intervals. */
public abstract class ComposeHelpers {
    public abstract ActionQueue getIntervals();

    /** The action bar's onMenuKeyEvent, looked up once (initialized) and null when it is missing. */
    public static boolean initialized;
    public static java.lang.reflect.Method cachedMethod;

    /** Reads the "playback" object that a backup writes; an absent field keeps its default. */
    public static PlaybackSettings parseSlideshowConfig(JSONObject json) {
        PlaybackSettings defaults = new PlaybackSettings();
        return new PlaybackSettings(
                json.optInt("photoSeconds", defaults.photoSeconds),
                (float) json.optDouble("videoSpeed", defaults.videoSpeed),
                Transition.valueOf(json.optString("transition", defaults.transition.name())),
                Framing.valueOf(json.optString("framing", defaults.framing.name())),
                json.optBoolean("loop", defaults.loop),
                json.optBoolean("sound", defaults.sound));
    }
}
