/*
 * Bundles many small two-argument callbacks behind one class, chosen by the kind byte: 29 numbered
 * cases plus a default for any other value. Most kinds turn a text-styling value into a list, a
 * primitive or Boolean.FALSE, calling Savers.save on each part with the given SaveScope. Others
 * run a composable screen, extract an item key or increment a number. Case 8 differs: it writes
 * each registered provider's value into the registry's saved-state map and then prunes that map.
 */
package unnamed;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class OpcodeFunction implements Callback {
    public final byte kind;

    public OpcodeFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0:
                return ((IndexLookup) first).get((Integer) second);
            case 1:
                ((Integer) second).intValue();
                // Cases 1 to 3 ignore the int argument and call their screen with
                // DecodeResult.changedFlags(1) and the composer, returning Unit.
                Screens.autoPage(DecodeResult.changedFlags(1), (Composer) first);
                return Unit.INSTANCE;
            case 2:
                ((Integer) second).intValue();
                Screens.mainScreen(DecodeResult.changedFlags(1), (Composer) first);
                return Unit.INSTANCE;
            case 3:
                ((Integer) second).intValue();
                Screens.mainApp(DecodeResult.changedFlags(1), (Composer) first);
                return Unit.INSTANCE;
            case 4:
                ((Integer) first).intValue();
                // Cases 4 to 6 take an index first, which they ignore, and return a key taken from
                // the item alone.
                return ((KeyedEntry) second).getKey();
            case 5:
                ((Integer) first).intValue();
                return "selected:".concat((String) second);
            case 6:
                ((Integer) first).intValue();
                return ((KeyedItem) second).key;
            case 7:
                return Integer.valueOf(((Integer) first).intValue() + 1);
            case 8:
                // Changes registry.savedState in place. Every value the providers return, and
                // every value already in that map, must be a Map, since the pruning loop casts
                // each one.
                SaveableRegistry registry = (SaveableRegistry) second;
                SlotMap slots = registry.valueProviders;
                Map savedState = registry.savedState;
                Object[] keys = slots.keys;
                Object[] values = slots.values;
                long[] metadata = slots.metadata;
                int lastGroup = metadata.length - 2;
                // Walk every occupied slot of the provider map, eight slots per metadata group
                if (lastGroup >= 0) {
                    for (int i = 0; i <= lastGroup; i++) {
                        long group = metadata[i];
                        if ((((~group) << 7) & group & (-9187201950435737472L)) != -9187201950435737472L) {
                            // slotCount is 8 before lastGroup and 7 at lastGroup. With lastGroup
                            // 2: i = 0 gives ~(-2) = 1 and 1 >>> 31 = 0, so 8 slots; i = 2 gives
                            // ~0 = -1 and -1 >>> 31 = 1, so 7 slots.
                            int slotCount = 8 - ((~(i - lastGroup)) >>> 31);
                            for (int slot = 0; slot < slotCount; slot++) {
                                // A slot counts as occupied when its low metadata byte is below
                                // 128; the shift then moves the next slot's byte into place.
                                if ((255 & group) < 128) {
                                    // Each group covers eight consecutive key and value indexes,
                                    // so group 1, slot 3 maps to index 11.
                                    int index = (i << 3) + slot;
                                    savedState.put(keys[index], ((ValueProvider) values[index]).collect());
                                }
                                group >>= 8;
                            }
                            // Only the final group has fewer than eight slots, so this ends the
                            // walk after it.
                            if (slotCount != 8) {
                                break;
                            }
                        }
                        if (i == lastGroup) {
                            break;
                        }
                    }
                }
                // Providers whose maps came back empty are dropped, and an empty result is
                // returned as null rather than as an empty map.
                Iterator it = savedState.values().iterator();
                while (it.hasNext()) {
                    if (((Map) it.next()).isEmpty()) {
                        it.remove();
                    }
                }
                return savedState.isEmpty() ? null : savedState;
            case 9:
                return second;
            case 10:
                return CoroutineLauncher.listOf(((LinkEntry) second).target, Savers.save(((LinkEntry) second).styles, Savers.linkStylesSaver, (SaveScope) first));
            case 11:
                LinkStyles linkStyles = (LinkStyles) second;
                // The four styles are saved in a fixed order (style, focused, hovered, pressed);
                // list position is the only thing that tells them apart.
                return CoroutineLauncher.listOf(Savers.save(linkStyles.style, Savers.spanStyleSaver, (SaveScope) first), Savers.save(linkStyles.focusedStyle, Savers.spanStyleSaver, (SaveScope) first), Savers.save(linkStyles.hoveredStyle, Savers.spanStyleSaver, (SaveScope) first), Savers.save(linkStyles.pressedStyle, Savers.spanStyleSaver, (SaveScope) first));
            case 12:
                return ((VerbatimAnnotation) second).text;
            case 13:
                return CoroutineLauncher.listOf(((GeometricTransform) second).scaleX, ((GeometricTransform) second).skewX);
            case 14:
                return CoroutineLauncher.listOf(Savers.save(new TextSize(((Indent) second).firstLine), Savers.textUnitSaver, (SaveScope) first), Savers.save(new TextSize(((Indent) second).restLine), Savers.textUnitSaver, (SaveScope) first));
            case 15:
                return ((UrlAnnotation) second).url;
            case 16:
                return ((WeightSpec) second).weight;
            case 17:
                SaveScope rangeScope = (SaveScope) first;
                List list = (List) second;
                ArrayList arrayList = new ArrayList(list.size());
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    // Saves each range with rangeSaver, keeping the list's order and size.
                    arrayList.add(Savers.save((AnnotationRange) list.get(i), Savers.rangeSaver, rangeScope));
                }
                return arrayList;
            case 18:
                return ((ShiftSpec) second).multiplier;
            case 19:
                // Splits the packed 64-bit value into its high and low 32-bit halves; for example,
                // (3L << 32) | 7 gives [3, 7].
                return CoroutineLauncher.listOf(Integer.valueOf((int) (((PackedRange) second).packed >> 32)), Integer.valueOf((int) (((PackedRange) second).packed & 4294967295L)));
            case 20:
                // A shadow saves as [color, offset, blurRadius], with color and offset first
                // wrapped in their value types.
                return CoroutineLauncher.listOf(Savers.save(new ColorValue(((ShadowSpec) second).color), Savers.colorSaver, (SaveScope) first), Savers.save(new OffsetValue(((ShadowSpec) second).offset), Savers.offsetSaver, (SaveScope) first), ((ShadowSpec) second).blurRadius);
            case 21:
                return ((DecorationSpec) second).mask;
            case 22:
                return ((TextSpec) second).text;
            case 23:
                return ((LocaleSpec) second).tag;
            case 24:
                return ((StyleSpec) second).value;
            case 25:
                return ((SynthesisSpec) second).value;
            case 26:
                return CoroutineLauncher.listOf(((LabeledSpec) second).label, Savers.save(((LabeledSpec) second).content, Savers.contentSaver, (SaveScope) first));
            case 27:
                SaveScope unitScope = (SaveScope) first;
                TextSize textSize = (TextSize) second;
                long unspecified = RangeUtils.pack(0L, Float.NaN);
                // A size equal to the packed NaN value is saved as Boolean.FALSE; any other size
                // becomes [value, saved unit kind].
                return (textSize == null ? false : TextSize.equalsPacked(textSize.packed, unspecified)) ? Boolean.FALSE : CoroutineLauncher.listOf(TextSize.value(textSize.packed), Savers.save(new TextUnitKind(TextSize.type(textSize.packed)), Savers.unitTypeSaver, unitScope));
            case 28:
                long packed = ((TextUnitKind) second).packed;
                // Maps one packed kind to 0, another to 1 and all others to Boolean.FALSE.
                return TextUnitKind.equalsPacked(packed, 8589934592L) ? Integer.valueOf(0) : TextUnitKind.equalsPacked(packed, 4294967296L) ? (Object) Integer.valueOf(1) : Boolean.FALSE;
            default:
                AnnotationRange annotationRange = (AnnotationRange) second;
                // Any kind not listed above saves an AnnotationRange as [saved item, start, end,
                // tag].
                return CoroutineLauncher.listOf(Savers.save((AnnotationItem) annotationRange.item, Savers.annotationSaver, (SaveScope) first), annotationRange.start, annotationRange.end, annotationRange.tag);
        }
    }

    public OpcodeFunction(int i, byte kind) {
        this.kind = kind;
    }
}
