// Stand-in for the coroutine library's cancellable continuation: release() detaches it from its parent job by disposing the parent handle.
package unnamed;

import kotlinx.coroutines.DisposableHandle;

public final class CancellableJob {
    public final DisposableHandle parentHandle;

    public CancellableJob(DisposableHandle parentHandle) {
        this.parentHandle = parentHandle;
    }

    public void release() {
        parentHandle.dispose();
    }
}
