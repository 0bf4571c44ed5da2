package unnamed;

import org.json.JSONObject;
import kotlin.Unit;

/**
 * Three Buttons.j buttons for play, pause and menu. Their click actions are built once and then reused
 * on later recompositions.
 */
public final class PlayerControlsContent implements is0 {
   public final fp1 $enabledState;
   public final fp1 $onPlayAction;
   public final fp1 $selectedItemState$delegate;
   public final long $animationKey;
   public final fp1 $onPauseAction;
   public final fp1 $onSkipAction;
   public final fp1 $onMenuAction;

   public PlayerControlsContent(fp1 enabledState, fp1 selectedItemState, fp1 onPlayAction, fp1 onPauseAction, fp1 onSkipAction, long animationKey, fp1 onMenuAction) {
      this.$enabledState = enabledState;
      this.$selectedItemState$delegate = selectedItemState;
      this.$onPlayAction = onPlayAction;
      this.$onPauseAction = onPauseAction;
      this.$onSkipAction = onSkipAction;
      this.$animationKey = animationKey;
      this.$onMenuAction = onMenuAction;
   }

   @Override
   public final Object d(Object scope, Object composer, Object changed) {
      at0 $composer = (at0) composer;
      int $changed = (Integer) changed;
      if ($composer.Q($changed & 1, ($changed & 17) != 16)) {
         // Each button is enabled only while not busy and an item is selected.
         boolean busy = ScreenHelpers.d(this.$enabledState);
         boolean buttonEnabled = !busy && (JSONObject) this.$selectedItemState$delegate.getValue() != null;
         Object playAction = $composer.N();
         // The action is created only when N() yields bz.a and is then stored with h0. Later
         // passes reuse the same object.
         if (playAction == bz.a) {
            playAction = new StateActionClick(this.$onPlayAction, (byte) 28);
            $composer.h0(playAction);
         }

         Buttons.j((rr0) playAction, null, buttonEnabled, null, null, null, ControlButtonLabels.t, $composer, 805306374, 506);
         // The enabled state is read again for each button rather than reusing the first result.
         buttonEnabled = !(Boolean) this.$enabledState.getValue() && (JSONObject) this.$selectedItemState$delegate.getValue() != null;
         Object pauseAction = $composer.N();
         if (pauseAction == bz.a) {
            // The pause action also receives $onSkipAction, which no other button uses.
            pauseAction = new PauseOrSkipClick(this.$onPauseAction, this.$onSkipAction, (byte) 2);
            $composer.h0(pauseAction);
         }

         // Only the pause button's content depends on $animationKey. The play and menu buttons use
         // fixed ControlButtonLabels contents.
         Buttons.j((rr0) pauseAction, null, buttonEnabled, null, null, null, ComposableLambdas.B(-1127664307, new PauseButtonLabel(this.$animationKey, (byte) 0), $composer), $composer, 805306374, 506);
         buttonEnabled = !(Boolean) this.$enabledState.getValue() && (JSONObject) this.$selectedItemState$delegate.getValue() != null;
         Object menuAction = $composer.N();
         if (menuAction == bz.a) {
            menuAction = new StateActionClick(this.$onMenuAction, (byte) 29);
            $composer.h0(menuAction);
         }

         Buttons.j((rr0) menuAction, null, buttonEnabled, null, null, null, ControlButtonLabels.u, $composer, 805306374, 506);
      } else {
         $composer.T();
      }

      return Unit.INSTANCE;
   }
}
