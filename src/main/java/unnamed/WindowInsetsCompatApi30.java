/*
 * Wraps a platform WindowInsets for the compat layer; the two constructors pass either fresh
 * insets or another instance to the superclass.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

/**
 * Answers inset and visibility queries from platformInsets, after converting each
 * type mask through WindowInsetsTypeImpl30.toPlatformType.
 */
public class WindowInsetsCompatApi30 extends WindowInsetsCompatImpl {
   /**
    * Shared compat instance built from the platform's consumed insets with a null view.
    */
   public static final WindowInsetsCompat CONSUMED_INSETS = WindowInsetsCompat.toWindowInsetsCompat(WindowInsets.CONSUMED, null);

   public WindowInsetsCompatApi30(WindowInsetsCompat host, WindowInsets insets) {
      super(host, insets);
   }

   public WindowInsetsCompatApi30(WindowInsetsCompat host, WindowInsetsCompatApi30 other) {
      super(host, other);
   }

   @Override
   public final void copyRootViewBounds(View rootView) {
   }

   @Override
   public CompatInsets getInsets(int typeMask) {
      return CompatInsets.toCompatInsets(this.platformInsets.getInsets(WindowInsetsTypeImpl30.toPlatformType(typeMask)));
   }

   @Override
   public CompatInsets getInsetsIgnoringVisibility(int typeMask) {
      // Unlike getInsets, reports the insets for the types even while those bars are hidden.
      return CompatInsets.toCompatInsets(this.platformInsets.getInsetsIgnoringVisibility(WindowInsetsTypeImpl30.toPlatformType(typeMask)));
   }

   @Override
   public boolean isVisible(int typeMask) {
      return this.platformInsets.isVisible(WindowInsetsTypeImpl30.toPlatformType(typeMask));
   }
}
