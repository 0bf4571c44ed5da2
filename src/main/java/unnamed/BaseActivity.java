package unnamed;

/** The app's activity: key events through KeyEventActivity, and the scheduler its lifecycle work runs on. */
public abstract class BaseActivity extends KeyEventActivity {
    private final RootState scheduler = new RootState();

    @Override
    public RootState getScheduler() {
        return scheduler;
    }
}
