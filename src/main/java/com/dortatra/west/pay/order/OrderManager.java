/*
 * Keeps a queue of pending order checks, stores it in SharedPreferences and hands ready tasks, one
 * at a time, to a single-thread executor from a background loop thread. add() queues a task and
 * wakes the loop if it is waiting on an empty queue. Every time_flag milliseconds the loop picks
 * the first task that is not running and whose runTime has passed, marks it running and submits
 * it. save() writes each queued task as "order_pid_uid" under its order key, init() rebuilds tasks
 * from those entries, and remove() drops a task from both the queue and the stored entries. The
 * manager is a lazily created singleton whose constructor starts the loop thread.
 */
package com.dortatra.west.pay.order;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.dortatra.west.WestApp;
import com.dortatra.west.inter.IResult;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OrderManager {
    /**
     * Pause in milliseconds after every pass of the loop, including a pass that has just woken
     * from wait(); 5000 gives at most one dispatched task per 5 seconds.
     */
    private long time_flag = 5000;
    private Vector<OrderTask> orders = new Vector<OrderTask>();
    /**
     * One worker thread, so submitted tasks run one after another in the order they were
     * submitted.
     */
    private ExecutorService pool = Executors.newSingleThreadExecutor();
    private MyThread loopThread = new MyThread();
	/**
	 * Preferences file shared by init, save and remove.
	 */
	private static final String name = "order_task";
    private static OrderManager instance;
    private OrderManager(){
        loopThread.start();
        
    }
    
    /**
     * The first call creates the manager and so starts the loop thread.
     */
    public static OrderManager getInstance(){
        if(instance == null){
            instance = new OrderManager();
        }
        return instance;
    }
    
    /**
     * Each stored value is split on "_" into order (index 0), pid (index 1) and uid (index 2); for
     * example "A7_3_u9" becomes OrderTask(uid "u9", pid 3, order "A7"). A value with fewer than
     * three parts or a non-numeric pid throws, and the catch then skips all remaining entries.
     */
    public synchronized void init(){
    	SharedPreferences sp = WestApp.getApplication().getSharedPreferences(name, 0);
    	// The cast relies on the file holding only strings, which is all that save() and remove()
    	// write to it.
    	Map<String, String> saved = (Map<String, String>) sp.getAll();
    	Set<Entry<String, String>> set = saved.entrySet();
    	Iterator<Entry<String, String>> it = set.iterator();
    	try{
	    	while(it.hasNext()){
	    		Entry<String, String> item = it.next();
	    		String value = item.getValue();
	    		if(value != null){
	    			String[] args = value.split("_");
	    			add(new OrderTask(args[2], Integer.parseInt(args[1]), args[0], getCallBack(args[1])));
	    		}
	    	}    
    	}catch (Exception e) {
			e.printStackTrace();
		}
    	if (loopThread.isSleep) {
    		loopThread.notifyUp();
    	}
    }

    /**
     * pid is parsed here, so a non-numeric pid throws while init builds the task, inside init's
     * try block.
     */
    private IResult getCallBack(String pid){
        final int temppid = Integer.parseInt(pid);
        return new IResult(){
            @Override
            public void onResult(Object obj)
            {   
                switch (temppid)
                {   
                    default:
                    	break;
                }   
            }
        };
    }
    
    /**
     * OrderTask does not override equals, so contains() matches only the same instance: a task
     * re-adding itself is not duplicated, but two objects for the same order are both queued.
     */
    public synchronized void add(OrderTask task){
        if(task != null){
            if (!orders.contains(task)) {
                orders.add(task);
			}
            if (loopThread.isSleep) {
                loopThread.notifyUp();
			}
        }
    }
    
    /**
     * commit() writes the removal synchronously, so a later init() will not restore this order.
     */
    public synchronized void remove(OrderTask task){
    	if(task != null){
    		if (orders.contains(task)) {
				orders.remove(task);
			}
    		System.out.println("orders   " +  orders);
    		SharedPreferences sp = WestApp.getApplication().getSharedPreferences(name, 0);
    		Editor e = sp.edit();
    		if (sp.contains(task.order)) {
    			System.out.println("remove --------------------- task " + task.order);
    			e.remove(task.order);
    			e.commit();
			}
    	}
    	
    }
    
    /**
     * Keys are order numbers, so saving twice overwrites entries instead of duplicating them; keys
     * of tasks already gone from the list are left to remove() to delete.
     */
    public synchronized void save(){
    	SharedPreferences sp = WestApp.getApplication().getSharedPreferences(name, 0);
    	Editor e = sp.edit();
    	int size = orders.size();
    	for(int i = 0; i < size; i++){
    		OrderTask task = orders.get(i);
    		e.putString(task.order, task.order+"_"+task.pid+"_"+task.uid);
    	}
    	e.commit();
    }
    
    public synchronized void executeTask(OrderTask orderTask){
        pool.execute(orderTask);
    }
    
    /**
     * Scans in list order; task is reset to null after each non-matching entry, so a scan with no
     * ready task returns null.
     */
    public synchronized OrderTask getTask(){
    	OrderTask task = null;
        int size = orders.size();
        for(int i = 0 ; i < size ;i++){
            task = orders.get(i);
            if(task != null && !task.isRunning && isTimeOk(task)){   
                break;
            }
            task = null;
        }
        return task;
    }
    
    /**
     * New tasks have runTime 0, so they are ready at once; rescheduled tasks wait until the clock
     * passes their runTime.
     */
    private boolean isTimeOk(OrderTask task){
        return (System.currentTimeMillis() - task.runTime) > 0;
    }
    
    /**
     * run() is synchronized on this thread and never returns, so its monitor is free only while
     * the loop is inside wait(); notifyUp() blocks until then.
     */
    class MyThread extends Thread{

        /**
         * Set just before wait() and cleared only by notifyUp(), so it tells add() and init()
         * whether a wake-up is needed.
         */
        private boolean isSleep;
        
        public synchronized void notifyUp(){
            if (isSleep) {
            	isSleep = false;
                notify();
            }
        }
        
        public boolean isSleep(){
            return isSleep;
        }
    
        @Override
        public synchronized void run() {
            while(true){
                if(orders.size() <= 0){
                    try {
                        isSleep = true;
                        wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    OrderTask task = getTask();
                    if(task != null){
                        // Marked before submission so the next pass's getTask() skips it while it
                        // runs; OrderTask.run() clears the flag in its finally block.
                        task.isRunning = true;
                        executeTask(task);
                    }
                }
                try {
                    Thread.sleep(time_flag);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            
        }
        
    }
    
}
