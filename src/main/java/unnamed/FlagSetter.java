/*
 * Reads one session flag when handled, stores the boolean in the target page state, and returns
 * that same value.
 */
package unnamed;

public final class FlagSetter implements Consumer {

    public final PageState target;
    public final byte flag;

    public FlagSetter(PageState target, int flag) {
        this.target = target;
        this.flag = (byte) flag;
    }

    @Override
    public final Object handle(Object session) {
        boolean flagSet = ((Session) session).isFlagSet(flag);
        return (this.target.value = flagSet);
    }
}
