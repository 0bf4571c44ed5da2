// Stand-in for the listener an image task runs: it gets the target with the task's state and options.
package unnamed;

public interface TaskListener {
    void onTask(TaskTarget target, TaskState state, TaskOptions options);
}
