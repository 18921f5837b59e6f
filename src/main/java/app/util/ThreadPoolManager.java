/*
 * Wraps one four-thread fixed pool held in a static field, so every instance submits to the same
 * executor; constructing an instance creates the pool when there is none or the current one is
 * shut down.
 */
package app.util;

import app.log.LogUtil;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {

    private static ExecutorService executor=null;

    public ThreadPoolManager(){
        if (executor==null){
            executor= Executors.newFixedThreadPool(4);
        }else if (executor.isShutdown()){
            executor= Executors.newFixedThreadPool(4);
        }
    }


    public void execute(Runnable runnable){
        executor.execute(runnable);
        // The log names the submitting thread, not the worker that will run the task.
        LogUtil.logError("ThreadPoolManager","当前线程名："+Thread.currentThread().getName()
                +"，线程ID:"+Thread.currentThread().getId());
    }

    public List shutdownPending(){
        // shutdownNow interrupts running tasks and returns the queued ones that never started;
        // afterwards execute rejects work until a new instance is constructed.
        List list = executor.shutdownNow();
        LogUtil.logError("ThreadPoolManager","剩余未执行的线程数："+list.size());
        return list;
    }

}
