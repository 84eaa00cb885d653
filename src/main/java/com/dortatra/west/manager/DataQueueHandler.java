/*
 * Uploads submitted lottery data one item at a time on a background consumer thread. addTask puts
 * the item straight onto a shared unbounded queue and then wakes the consumer. The consumer takes
 * each item and submits it through NetManager while holding the write lock of Constants.lock, and
 * waits whenever the queue is empty. Both threads start in the static initializer, the first time
 * the class is used.
 */
package com.dortatra.west.manager;

import com.dortatra.west.common.Constants;
import com.dortatra.west.local.LotteryParam;
import com.dortatra.west.ui.GameActivity;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 生产者/消费者队列：提交的数据由后台线程依次上传
 */
public class DataQueueHandler {
	public static final String TAG = "DataQueueHandler";
	private static BlockingQueue sharedQueue = null;
	static {
		sharedQueue = new LinkedBlockingQueue();
	}

	private static Producer producer = null;
	private static Consumer consumer = null;

	static {
		if (producer == null) {
			producer = new Producer(sharedQueue);
			producer.start();
		}
		if (consumer == null) {
			consumer = new Consumer(sharedQueue);
			consumer.start();
		}
	}

	public static void addTask(Object object) {
		if (producer == null) {
			producer = new Producer(sharedQueue);
			producer.start();
		}

		if (consumer == null) {
			consumer = new Consumer(sharedQueue);
			consumer.start();
		}
		producer.addData(object);
		consumer.awake();
	}

	static class Consumer extends Thread {
		private final BlockingQueue shareQueue;

		Consumer(BlockingQueue aQueue) {
			shareQueue = aQueue;
		}
		@Override
		public void run() {
			while (true) {
				try {
					// The size check and wait() run under the consumer's own monitor, and awake()
					// needs that same monitor to notify. So an item added between the check and
					// the wait still wakes the consumer.
					synchronized (this) {
						if (shareQueue.size() > 0) {
							// 写锁
							Constants.lock.writeLock().lock();
							try {
								// Items are cast to LotteryParam only after they leave the queue;
								// any other type raises an exception that the loop prints, and
								// that item is dropped.
								LotteryParam data = (LotteryParam) shareQueue.take();
								NetManager.getInstance(GameActivity.appActivity).submitLotteryData(data);
							} finally {
								Constants.lock.writeLock().unlock();
							}
						} else {
							wait();
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}

		public synchronized void awake() {
			notify();
		}

	}

	static class Producer extends Thread {
		private final BlockingQueue sharedQueue;
		private boolean isRunning = true;
		private Object data = null;

		Producer(BlockingQueue aQueue) {
			sharedQueue = aQueue;
		}
		@Override
		public void run() {
			try {
				while (true) {
					synchronized (this) {
						if (isRunning && data != null) {
							sharedQueue.put(data);
							setRunning(false);
						}
						wait();
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		public synchronized void setRunning(boolean isRunning) {
			this.isRunning = isRunning;
			if (isRunning) {
				notify();
			}
		}
		public void addData(Object data) {
			// 直接入队: 唤醒消费者前数据已在队列中, 连续提交也不会覆盖
			sharedQueue.add(data);
		}
	}
}
