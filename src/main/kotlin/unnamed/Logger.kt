package unnamed

import android.util.Log

/** The app's debug log. */
object Logger {
    fun d(message: String) {
        Log.d("Evnomex", message)
    }
}

/** Reports an error that ends an operation without an exception. */
object ErrorReporter {
    fun report(message: String) {
        Log.e("Evnomex", message)
    }
}
