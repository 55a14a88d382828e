/*
 * Sets the task's progress to 40 and schedules progressTask80 after 2000 ms; posted when block
 * sending starts at step 6 with reportProgress on.
 */
package app.oad;

import com.elrifen.home.base.BaseTaskObject;

public final class BlockRequestTask implements Runnable {
    public final OadUpdateTask handler;


    public BlockRequestTask ( OadUpdateTask oadUpdateTask ) {

        handler = oadUpdateTask;

    }

    @Override
    public final void run() {

        handler.setProgress(40);
        BaseTaskObject.postTask(2000L, handler.progressTask80);

    }
}
