/*
 * Holds two shared five-thread pools: startTask queues one-off work on pool, while fixedTask runs
 * a task on alarmPool after delayTime seconds and then every circleTime seconds.
 */
package com.dortatra.west.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TaskThreadUtil {
public static ExecutorService pool = Executors.newFixedThreadPool(5);
public static ScheduledExecutorService alarmPool = Executors.newScheduledThreadPool(5);

	
	public  static void fixedTask(int delayTime,int circleTime,Runnable task){
		alarmPool.scheduleAtFixedRate(task, delayTime, circleTime, TimeUnit.SECONDS);		
	}
	
	public static void startTask(Runnable task) {
		pool.execute(task);
	}
}
