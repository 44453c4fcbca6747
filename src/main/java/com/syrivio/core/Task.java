/*
 * Declares one no-argument, no-result unit of work to run.
 */
package com.syrivio.core;

public interface Task {
    /**
     * 执行代码
     */
    void run();
}
