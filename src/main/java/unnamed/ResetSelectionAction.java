/*
 * Resets a host's selection when invoked. It clears the active flag, restores the two captured
 * scroll values, then passes the selection to the owner's callback.
 */
package unnamed;

public final class ResetSelectionAction implements Supplier {
   public final SelectionHost $host;
   public final long $scrollValueX;
   public final long $scrollValueY;
   public final SelectionOwner this$0;

   public ResetSelectionAction(SelectionHost $host, long $scrollValueX, long $scrollValueY, SelectionOwner owner) {
      this.$host = $host;
      this.$scrollValueX = $scrollValueX;
      this.$scrollValueY = $scrollValueY;
      this.this$0 = owner;
   }

   @Override
   public final Object invoke() {
      this.$host.getSelection().active = false;
      this.$host.getSelection().scrollX = this.$scrollValueX;
      this.$host.getSelection().scrollY = this.$scrollValueY;
      // The callback is optional; when none is registered the selection is still reset, just
      // without notification.
      Function1 callback = this.this$0.callbacks.getCallback();
      if (callback != null) {
         callback.invoke(this.$host.getSelection());
      }

      return kotlin.Unit.INSTANCE;
   }
}
