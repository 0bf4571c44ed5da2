/*
 * Declares one method giving a view rectangle for an activity, which can fail with reflection
 * exceptions, plus shared defaults.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;

import java.lang.reflect.InvocationTargetException;

public interface RectProvider {
    Rect getViewRect(Activity activity) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException;

    ConstantsHolder defaults = ConstantsHolder.INSTANCE;
}
