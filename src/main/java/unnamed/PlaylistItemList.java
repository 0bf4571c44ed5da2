/*
 * Renders one row of a lazy playlist. The index picks a MyPlaylistItem from $queueItems, and the
 * row shows a radio button and the item's title across the full width. The row is toggleable, with
 * its click handler remembered per item and enabled only when $showMenuActions is false.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.Unit;

public final class PlaylistItemList implements Function4 {
   public final ArrayList $queueItems;
   public final boolean $showMenuActions;
   public final MutableState $onPlaylistItemClick;

   public PlaylistItemList(ArrayList queueItems, boolean showMenuActions, MutableState onPlaylistItemClick) {
      this.$queueItems = queueItems;
      this.$showMenuActions = showMenuActions;
      this.$onPlaylistItemClick = onPlaylistItemClick;
   }

   @Override
   public final Object invoke(Object scope, Object indexValue, Object composer, Object changedValue) {
      LazyListScope $this$MaterialListItem = (LazyListScope) scope;
      int index = ((Number) indexValue).intValue();
      Composer $composer = (Composer) composer;
      int $changed = ((Number) changedValue).intValue();
      // Bits 6 track the scope argument and bits 48 track the index. When the caller left them
      // unset, the composer is asked, and 4 or 32 marks a change while 2 or 16 marks none.
      int dirty = $changed;
      if (($changed & 6) == 0) {
         dirty = $changed | ($composer.changed($this$MaterialListItem) ? 4 : 2);
      }

      if (($changed & 48) == 0) {
         dirty |= ($composer.changed(index) ? 32 : 16);
      }

      // The body is skipped only when dirty & 147 equals 146, for example scope unchanged (2),
      // index unchanged (16) and bit 128 already set by the caller; otherwise it runs.
      if ($composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
         MyPlaylistItem item = (MyPlaylistItem) this.$queueItems.get(index);
         $composer.startGroup(165431818);
         Modifier fillWidth = SizeModifiers.fillMaxWidth(EmptyModifier.INSTANCE, 1.0F);
         boolean clickEnabled = !this.$showMenuActions;
         boolean itemChanged = $composer.changed(item);
         Object onClick = $composer.rememberedValue();
         // A new PlaylistRowClick is built on first composition or when the item at this index
         // changes, so the stored handler follows the current item.
         if (itemChanged || onClick == Empty.INSTANCE) {
            onClick = new PlaylistRowClick(item, this.$onPlaylistItemClick, (byte) 13);
            $composer.updateRememberedValue(onClick);
         }

         Modifier rowModifier = ModifierHelpers.toggleable(fillWidth, false, clickEnabled, null, (Function1) onClick, 12);
         VerticalBiasAlignment verticalAlignment = ComposeUiNodeSetters.CENTER_VERTICALLY;
         RowMeasurePolicy measurePolicy = RowMeasurePolicyFactory.rowMeasurePolicy(PairFormLabels.START_ARRANGEMENT, verticalAlignment, $composer, 48);
         int compositeKeyHash = Long.hashCode($composer.compoundKeyHash);
         CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
         Modifier materializedModifier = ModifierHelpers.materializeModifier($composer, rowModifier);
         // Emit the row node, then apply its measure policy, locals, key hash and modifier.
         $composer.startReusableNode();
         // An existing node is reused during recomposition; a new one is created only while the
         // composer is inserting.
         if (!$composer.inserting) {
            $composer.useNode();
         } else {
            $composer.createNode(UiNodeOps.CONSTRUCTOR);
         }

         RuntimeHelpers.applySetter(ComposeUiNodeSetters.SET_MEASURE_POLICY, $composer, measurePolicy);
         RuntimeHelpers.applySetter(ComposeUiNodeSetters.SET_RESOLVED_COMPOSITION_LOCALS, $composer, localMap);
         Integer keyHash = compositeKeyHash;
         RuntimeHelpers.applySetter(ComposeUiNodeSetters.SET_COMPOSITE_KEY_HASH, $composer, keyHash);
         LayoutHelpers.endNodeSetup($composer);
         RuntimeHelpers.applySetter(ComposeUiNodeSetters.SET_MODIFIER, $composer, materializedModifier);
         // The radio button gets a constant false first argument, and the title takes weight 1 so
         // it fills the width left beside the radio button.
         RadioButtons.radioButton(false, null, null, false, null, $composer, 54, 60);
         TextComposable.text(item.title, new LayoutWeightElement(1.0F, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 262140);
         // end(true) closes the row node and endGroup then closes the group opened by startGroup,
         // in reverse order of opening.
         $composer.end(true);
         $composer.endGroup();
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
