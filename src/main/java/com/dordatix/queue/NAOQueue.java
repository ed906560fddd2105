package com.dordatix.queue;

import com.dordatix.library.oauth.NAOAuth;
import com.dordatix.library.oauth.NAOMsg;
import com.dordatix.library.utils.log.Log;
import com.dordatix.queue.interfaces.NAOGenericMsg;
import com.dordatix.queue.interfaces.NAOQueueListener;

import java.util.LinkedList;
import java.util.concurrent.Semaphore;

/**
 * Message queue drained by one worker thread, which asks the listener to send the next message
 * while messages are waiting.
 */
public class NAOQueue implements Runnable {

    // Fields
    public String name = "";
    public LinkedList<NAOGenericMsg> queue = null;

    public NAOQueueListener listener = null;
    public boolean 		 refreshRequested = false;
    public Thread 			 worker = null;

	/**
	 * A fair single-permit semaphore guards the queue and refreshRequested between enqueue() and
	 * the worker loop.
	 */
	public final Semaphore lock = new Semaphore(1, true);
	public boolean wasBusy = true;
	public Object  monitor = new Object();
	public boolean running = false;

    /**
     * Message Queue to process incoming messages
     * 
     * @param name     suffix appended to the queue name
     * @param listener notified when messages are waiting in the queue
     */
    public NAOQueue(String name, NAOQueueListener listener) {
        this.name 		 = this.name + ":" + name;
        this.listener 	 = listener;

        queue = new LinkedList<NAOGenericMsg>();
    }
 
    /**
     * Enqueue a generic message; messages with priority 3 go to the front of the queue
     * 
     * @param msg message to enqueue
     */
    public final void enqueue(NAOMsg msg) {
        NAOGenericMsg[] messages = new NAOGenericMsg[] { msg };
    	try {
			lock.acquire();
		} catch (InterruptedException e) {
			Log.d(e);
			// The message is still queued: the permit is taken without interruption and the
			// interrupt is kept for the caller.
			lock.acquireUninterruptibly();
			Thread.currentThread().interrupt();
		} catch (Exception e) {
			Log.d(e);
		}

		for (NAOGenericMsg element : messages) {
			// Priority 3 messages are pushed to the front, so among several of them the latest
			// enqueued is handled first.
			if (element.priority == 3) {
				queue.addFirst(element);
			}
			else {
				queue.addLast(element);
			}
		}
        
    	// Starts a worker only if none exists; this runs while the semaphore is still held.
    	setWorkerActive(true);
    	
        lock.release();
    }

	// Tracks whether the queue holds messages and returns true when it is empty
	public final boolean isQueueEmpty() {
		// After this, wasBusy is true when messages are waiting and false when the queue is empty.
		if (!queue.isEmpty() && !wasBusy) {		
			wasBusy = true;
		}

		if (queue.isEmpty() && wasBusy) {
			wasBusy = false;
		}

		return queue.isEmpty();
	}

	/**
	 * Starts the worker, or stops it and clears the queue once the queue is empty
	 * 
	 * @param active true to start the worker, false to stop it
	 */
	public final void setWorkerActive(boolean active) {
		synchronized (monitor) {
			if (active) {
				if (this.worker == null) {
					this.worker = new Thread(this);
					this.worker.start();
				}
			}
			else {
				if ((this.worker != null) && isQueueEmpty()) {
					Thread thread = this.worker;

					// Clearing worker first makes the run() loop condition false, so the loop ends
					// at its next check.
					this.worker = null;

					if ((thread != null) && (thread.isInterrupted() == false)) {
						thread.interrupt();
					}
					if (queue != null) {
						queue.clear();
					}
					// Polls every 50 ms until run() has exited; monitor stays held, so other
					// setWorkerActive calls block meanwhile.
					while (running) {
						try {
							Thread.sleep(50);
						} catch (InterruptedException e) {
							Log.d(e);
						}
					}
				}
			}
		}
	}
    
	/**
	 * The message in flight is done: the worker may ask the listener for the next one.
	 */
	public final void finishCurrent() {
		refreshRequested = false;
	}

	@Override
    public final void run() {
        running = true;
        try {
            // Loops only while this thread is the current worker.
            while((Thread.currentThread() == this.worker)) {
                try {
                	lock.acquire();
    			} catch (InterruptedException e) {
    				Log.d(e);
    				continue;
    			} catch (Exception e) {
    				Log.d(e);
    			}

                // Only one sendNextMessage request is made until refreshRequested is set back to
                // false outside this loop.
                try {
                if(isQueueEmpty() == false && !refreshRequested) {
                	refreshRequested = true;
                	((NAOAuth)listener).sendNextMessage();
                }
                
                } finally {
                    lock.release();
                }
            }
        } catch(Exception e) {
        	e.getMessage();
        	
        }
        running = false;
        synchronized (monitor) {
            if (this.worker == Thread.currentThread()) {
                this.worker = null;
            }
        }
    }
    
}
