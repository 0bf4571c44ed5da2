/*
 * Schedules a one-time warmup job through WorkScheduler. Kind 0 hands that step to a background
 * thread, while any other kind enqueues it directly on the calling thread.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PhotoWarmupTask implements Runnable {
    public final byte kind;
    public final Context context;

    public PhotoWarmupTask(Context context, byte kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void run() {
        byte mode = this.kind;
        Context context = this.context;
        switch (mode) {
            case 0:
                // Core size 0, keep-alive 0 and an unbounded queue run the task on at most one
                // thread, which ends once the queue is empty.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
                executor.execute(new PhotoWarmupTask(context, (byte) 1));
                break;
            default:
                // Every nonzero kind lands here, including the 1 used for the background copy.
                WorkScheduler.enqueue(context, new WarmupAction((byte) 1), WorkScheduler.DEFAULT_POLICY, false);
                break;
        }
    }
}
