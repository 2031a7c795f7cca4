package threading

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** The app's executors: [ui] runs tasks on the main thread. */
object AppExecutors {
    val ui: Executor = Executor { task ->
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else Handler(Looper.getMainLooper()).post(task)
    }
}
