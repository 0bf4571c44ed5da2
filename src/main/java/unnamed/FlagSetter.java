package unnamed;

public final class FlagSetter implements Consumer {

    public final PageState target;
    public final byte flag;

    public FlagSetter(PageState target, int flag) {
        this.target = target;
        this.flag = (byte) flag;
    }

    @Override
    public final Object handle(Object var1) {
        // Stores whether the session has this flag in the target and returns that value.
        boolean input = ((Session) var1).isFlagSet(flag);
        return (this.target.value = input);
    }
}
