package unnamed;

import android.view.View;
import android.view.WindowInsets;

/**
 * Answers inset and visibility queries from the platform WindowInsets in c, after converting each
 * type mask through pf3.a.
 */
public class WindowInsetsCompatApi30 extends jf3 {
   /**
    * Wraps the platform's WindowInsets.CONSUMED constant with no host.
    */
   public static final rf3 CONSUMED_INSETS = rf3.c(WindowInsets.CONSUMED, null);

   public WindowInsetsCompatApi30(rf3 host, WindowInsets insets) {
      super(host, insets);
   }

   public WindowInsetsCompatApi30(rf3 host, WindowInsetsCompatApi30 other) {
      super(host, other);
   }

   @Override
   public final void copyRootViewBounds(View rootView) {
   }

   @Override
   public l11 getInsets(int typeMask) {
      return l11.c(this.c.getInsets(pf3.a(typeMask)));
   }

   @Override
   public l11 getInsetsIgnoringVisibility(int typeMask) {
      // The platform throws IllegalArgumentException when the mask includes the IME type.
      return l11.c(this.c.getInsetsIgnoringVisibility(pf3.a(typeMask)));
   }

   @Override
   public boolean isVisible(int typeMask) {
      return this.c.isVisible(pf3.a(typeMask));
   }
}
