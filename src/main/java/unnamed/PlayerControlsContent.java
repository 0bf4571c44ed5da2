package unnamed;

import org.json.JSONObject;
import kotlin.Unit;

/**
 * Three Buttons.textButton buttons for play, pause and menu. Their click actions are built once and then reused
 * on later recompositions.
 */
public final class PlayerControlsContent implements Function3 {
   public final MutableState $enabledState;
   public final MutableState $onPlayAction;
   public final MutableState $selectedItemState$delegate;
   public final long $animationKey;
   public final MutableState $onPauseAction;
   public final MutableState $onSkipAction;
   public final MutableState $onMenuAction;

   public PlayerControlsContent(MutableState enabledState, MutableState selectedItemState, MutableState onPlayAction, MutableState onPauseAction, MutableState onSkipAction, long animationKey, MutableState onMenuAction) {
      this.$enabledState = enabledState;
      this.$selectedItemState$delegate = selectedItemState;
      this.$onPlayAction = onPlayAction;
      this.$onPauseAction = onPauseAction;
      this.$onSkipAction = onSkipAction;
      this.$animationKey = animationKey;
      this.$onMenuAction = onMenuAction;
   }

   @Override
   public final Object invoke(Object scope, Object composer, Object changed) {
      Composer $composer = (Composer) composer;
      int $changed = (Integer) changed;
      if ($composer.shouldExecute($changed & 1, ($changed & 17) != 16)) {
         // Each button is enabled only while not busy and an item is selected.
         boolean busy = ScreenHelpers.isTrue(this.$enabledState);
         boolean buttonEnabled = !busy && (JSONObject) this.$selectedItemState$delegate.getValue() != null;
         Object playAction = $composer.rememberedValue();
         // The action is created only when rememberedValue() yields Empty.INSTANCE and is then stored with
         // updateRememberedValue. Later passes reuse the same object.
         if (playAction == Empty.INSTANCE) {
            playAction = new StateActionClick(this.$onPlayAction, (byte) 28);
            $composer.updateRememberedValue(playAction);
         }

         Buttons.textButton((Supplier) playAction, null, buttonEnabled, null, null, null, ControlButtonLabels.PLAY, $composer, 805306374, 506);
         // The enabled state is read again for each button rather than reusing the first result.
         buttonEnabled = !(Boolean) this.$enabledState.getValue() && (JSONObject) this.$selectedItemState$delegate.getValue() != null;
         Object pauseAction = $composer.rememberedValue();
         if (pauseAction == Empty.INSTANCE) {
            // The pause action also receives $onSkipAction, which no other button uses.
            pauseAction = new PauseOrSkipClick(this.$onPauseAction, this.$onSkipAction, (byte) 2);
            $composer.updateRememberedValue(pauseAction);
         }

         // Only the pause button's content depends on $animationKey. The play and menu buttons use
         // fixed ControlButtonLabels contents.
         Buttons.textButton((Supplier) pauseAction, null, buttonEnabled, null, null, null, ComposableLambdas.rememberComposableLambda(-1127664307, new PauseButtonLabel(this.$animationKey, (byte) 0), $composer), $composer, 805306374, 506);
         buttonEnabled = !(Boolean) this.$enabledState.getValue() && (JSONObject) this.$selectedItemState$delegate.getValue() != null;
         Object menuAction = $composer.rememberedValue();
         if (menuAction == Empty.INSTANCE) {
            menuAction = new StateActionClick(this.$onMenuAction, (byte) 29);
            $composer.updateRememberedValue(menuAction);
         }

         Buttons.textButton((Supplier) menuAction, null, buttonEnabled, null, null, null, ControlButtonLabels.MENU, $composer, 805306374, 506);
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
