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

   /**
    * The fields are updated before the callback runs, so it sees i cleared and the new scroll
    * values. With no callback, only the fields change.
    */
   @Override
   public final Object invoke() {
      this.$host.I0().i = false;
      this.$host.I0().j = this.$scrollValueX;
      this.$host.I0().k = this.$scrollValueY;
      Function1 callback = this.this$0.h.f();
      if (callback != null) {
         callback.invoke(this.$host.I0());
      }

      return kotlin.Unit.INSTANCE;
   }
}
