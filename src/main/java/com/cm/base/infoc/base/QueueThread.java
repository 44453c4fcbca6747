/*
 * Worker loop for MessageQueue: it takes items in FIFO order under the queue's monitor and passes
 * each to the consumer outside the lock, so a slow consumer does not block enqueue.
 */
package com.cm.base.infoc.base;

import unnamed.InfocLogger;

final class QueueThread extends Thread {
    final MessageQueue owner;

    QueueThread(MessageQueue messageQueue) {
        this.owner = messageQueue;
    }

    @Override
    public final void run() {
        InfocLogger.debug("创建消费队列线程");
        if (this.owner.initialDelay) {
            this.owner.initialDelay = false;
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        while (true) {
            Object poll;
            synchronized (this.owner.queue) {
                if (this.owner.queue.isEmpty()) {
                    try {
                        this.owner.queue.wait((long) this.owner.waitTimeout);
                        if (this.owner.queue.isEmpty()) {
                            // Idle timeout or interrupt: worker is cleared inside the same lock
                            // enqueue uses, so a later enqueue starts a new thread.
                            this.owner.worker = null;
                            return;
                        }
                    } catch (InterruptedException e2) {
                        this.owner.worker = null;
                        return;
                    }
                }
                poll = this.owner.queue.poll();
            }
            // With no consumer, polled items are discarded.
            if (this.owner.consumer != null) {
                this.owner.consumer.accept(poll);
            }
        }
    }
}
