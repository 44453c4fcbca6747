/*
 * Single-consumer queue: enqueue adds non-null items under the queue's monitor and starts a
 * QueueThread if none is running, which hands items to the consumer in order.
 */
package com.cm.base.infoc.base;

import java.util.LinkedList;
import java.util.Queue;

public final class MessageQueue<E> {
    final Queue<E> queue;
    final QueueConsumer<E> consumer;
    boolean initialDelay;
    Thread worker;
    int waitTimeout;

    public interface QueueConsumer<E> {
        void accept(E e);
    }

    static final class QueueConfig<E> {
        QueueConsumer<E> consumer;

        QueueConfig() {
            this.consumer = null;
        }
    }

    MessageQueue(QueueConfig<E> queueConfig) {
        // The worker exits after 17000 ms with no items; the first worker sleeps 3000 ms before
        // draining.
        this.waitTimeout = 17000;
        this.initialDelay = true;
        this.worker = null;
        this.queue = new LinkedList();
        this.consumer = queueConfig.consumer;
    }

    public final void enqueue(E e) {
        if (e != null) {
            synchronized (this.queue) {
                this.queue.offer(e);
                if (this.worker == null) {
                    this.worker = new QueueThread(this);
                    this.worker.start();
                }
                this.queue.notify();
            }
        }
    }
}
