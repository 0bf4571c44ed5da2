/*
 * Composable lambda that emits one line of text naming a playlist, chosen by kind: 0 prefixes
 * "Playlist: " and falls back to "Select", 1 shows the bare name or "Choose a playlist", and any
 * other kind prefixes "Fallback: " and falls back to "None". Each branch either emits the text or
 * skips to the group end, and every branch returns Unit. The fallback text is used whenever label
 * is null.
 */
package unnamed;

import kotlin.Unit;

public final class TitleLabelFunction
implements Function3 {

    public final byte kind;
    public final LabelSpec label;

    public TitleLabelFunction(LabelSpec playlistItem, byte kind) {
        this.kind = kind;
        this.label = playlistItem;
    }

    @Override
    public Object invoke(Object node, Object composerArg, Object changedArg) {
        byte ok = kind;
        Unit unit = Unit.INSTANCE;
        LabelSpec playlistName = label;
        switch (ok) {
            case 0: {
                UiNode it = (UiNode) node;
                Composer composer = (Composer) composerArg;
                int $changed = (Integer) changedArg;
                it.getClass();
                // shouldExecute gets bit 1 of $changed and whether $changed & 17 differs from 16;
                // for $changed 16 the second argument is false, and if shouldExecute then returns
                // false no text is emitted.
                if (composer.shouldExecute(
                $changed & 1, ($changed & 17) != 16)) {
                    TextComposable.text(
                    "Playlist: ".concat(playlistName != null ? playlistName.name : "Select"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return unit;
                }
                // In the skipped case nothing is emitted in this pass and the method still returns
                // Unit.
                composer.skipToGroupEnd();
                return unit;
            }
            case 1: {
                UiNode item = (UiNode) node;
                Composer composer = (Composer) composerArg;
                int $changed = (Integer) changedArg;
                item.getClass();
                if (composer.shouldExecute(
                $changed & 1, ($changed & 17) != 16)) {
                    TextComposable.text(
                    playlistName != null ? playlistName.name : "Choose a playlist", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
            default: {
                UiNode it = (UiNode) node;
                Composer composer = (Composer) composerArg;
                int $changed = (Integer) changedArg;
                it.getClass();
                if (composer.shouldExecute(
                $changed & 1, ($changed & 17) != 16)) {
                    TextComposable.text(
                    "Fallback: ".concat(playlistName != null ? playlistName.name : "None"), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    return unit;
                }
                composer.skipToGroupEnd();
                return unit;
            }
        }
    }
}
