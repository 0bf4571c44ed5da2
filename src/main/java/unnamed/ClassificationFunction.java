/*
 * Packs five two-argument callbacks into one class: the kind byte picks the behavior and value
 * holds the object that behavior reads. Kinds 0 to 2 search text or read a label or title; kind 3
 * and the default compute a packed alignment offset.
 */
package unnamed;

import android.app.RemoteAction;
import android.view.textclassifier.TextClassification;

public final class ClassificationFunction implements Callback {
    public final byte kind;
    public final Object value;

    public ClassificationFunction(Object value, byte kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0:
                char[] chars = (char[]) this.value;
                CharSequence charSequence = (CharSequence) first;
                int startIndex = ((Integer) second).intValue();
                int index = TextUtils.indexOfAny(charSequence, chars, startIndex, false);
                // A negative index means no character from the set occurs at or after startIndex,
                // so null is returned; otherwise the match is one character long.
                if (index < 0) {
                    return null;
                }
                return new MatchResult(index, 1);
            case 1:
                TextClassification textClassification = (TextClassification) this.value;
                Composer composer = (Composer) first;
                ((Integer) second).intValue();
                // Each startGroup here is closed by endGroup before the return, so the composer's
                // groups stay balanced.
                composer.startGroup(950061013);
                String label = String.valueOf(textClassification.getLabel());
                composer.endGroup();
                return label;
            case 2:
                RemoteAction remoteAction = (RemoteAction) this.value;
                Composer actionComposer = (Composer) first;
                ((Integer) second).intValue();
                actionComposer.startGroup(-1376593684);
                String title = remoteAction.getTitle().toString();
                actionComposer.endGroup();
                return title;
            case 3:
                // Only the low 32 bits of the packed size reach the aligner, and its result is
                // masked, so the value handed to PackedOffset has its high 32 bits zero.
                return new PackedOffset(((VerticalAligner) this.value).align(0, (int) (((PackedSize) first).packed & 4294967295L)) & 4294967295L);
            default:
                return new PackedOffset(((Aligner) this.value).align(0L, ((PackedSize) first).packed, (LayoutDirectionValue) second));
        }
    }
}
