package unnamed;

import android.content.Intent;

/**
 * The app's activity: key events through KeyEventActivity, the scheduler its lifecycle work runs on, and the
 * results and permission answers that its launchers (ActivityResultLauncher) wait for.
 */
public abstract class BaseActivity extends KeyEventActivity {
    private final RootState scheduler = new RootState();

    @Override
    public RootState getScheduler() {
        return scheduler;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!ActivityResultLauncher.dispatchResult(this, requestCode, resultCode, data)) super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grants) {
        if (!ActivityResultLauncher.dispatchPermission(this, requestCode, grants)) super.onRequestPermissionsResult(requestCode, permissions, grants);
    }
}
