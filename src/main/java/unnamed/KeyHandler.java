/*
 * Key-event callback that returns TRUE when it handled the key and FALSE otherwise, and reacts
 * only to events whose KeyUtil type is 2. Each key code is shifted into the upper 32 bits and
 * compared with fixed packed values through KeyBits.sameKey. Two keys always call onBack; while
 * isActive is true, one key activates navigator; while it is false, other keys set shownFlag and
 * then either set confirmFlag, scroll down, scroll up or confirm.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyHandler implements Function1 {

    public final MutableState isActive;
    public final MutableState shownFlag;
    public final MutableState confirmFlag;

    public final Supplier onBack;
    public final ActionHandler navigator;
    public final Supplier onScrollDown;
    public final Supplier onScrollUp;
    public final Supplier onConfirm;

    public KeyHandler(Supplier onBack, ActionHandler navigator, Supplier onScrollDown, Supplier onScrollUp, Supplier onConfirm, MutableState isActive, MutableState shownFlag, MutableState confirmFlag) {
        this.onBack = onBack;
        this.navigator = navigator;
        this.onScrollDown = onScrollDown;
        this.onScrollUp = onScrollUp;
        this.onConfirm = onConfirm;
        this.isActive = isActive;
        this.shownFlag = shownFlag;
        this.confirmFlag = confirmFlag;
    }

    @Override
    public Object invoke(Object it) {
        KeyEvent event = ((KeyEventWrapper)it).event;
        // getClass throws on a null event, so a missing event fails here before any key check.
        event.getClass();
        if (KeyUtil.eventType(event) == 2) {

            if (KeyBits.sameKey((long) event.getKeyCode() << 32, 17179869184L) || KeyBits.sameKey((long) event.getKeyCode() << 32, 476741369856L)) {
                onBack.invoke();
                return Boolean.TRUE;
            } else if ((Boolean) isActive.getValue() && KeyBits.sameKey((long) event.getKeyCode() << 32, 81604378624L)) {
                ActionHandler.activate(navigator);
                return Boolean.TRUE;
            } else if (!(Boolean) isActive.getValue()) {
                if (KeyBits.sameKey((long) event.getKeyCode() << 32, 85899345920L)) {
                    shownFlag.setValue(Boolean.TRUE);
                    confirmFlag.setValue(Boolean.TRUE);
                    return Boolean.TRUE;
                }

                if (KeyBits.sameKey((long) event.getKeyCode() << 32, 90194313216L)) {
                    shownFlag.setValue(Boolean.TRUE);
                    onScrollDown.invoke();
                    return Boolean.TRUE;
                }

                if (KeyBits.sameKey((long) event.getKeyCode() << 32, 94489280512L)) {
                    shownFlag.setValue(Boolean.TRUE);
                    onScrollUp.invoke();
                    return Boolean.TRUE;
                }

                // Two different key values both reach onConfirm; any key that matches nothing
                // returns FALSE without touching shownFlag.
                if (!KeyBits.sameKey((long) event.getKeyCode() << 32, 283467841536L) && !KeyBits.sameKey((long) event.getKeyCode() << 32, 98784247808L)) {
                    return Boolean.FALSE;
                }

                shownFlag.setValue(Boolean.TRUE);
                onConfirm.invoke();
                return Boolean.TRUE;
            } else {
                return Boolean.FALSE;
            }
        } else {
            return Boolean.FALSE;
        }
    }
}
