// Stand-in for the speech SDK default task executor: runs each task at once on the calling thread.
package bytedance.speech.main;

import com.ixlefen.TaskExecutor;

public class n implements TaskExecutor {

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
