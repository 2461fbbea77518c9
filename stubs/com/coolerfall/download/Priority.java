// Stands in for the download manager library's request priority (the worker thread's priority).
package com.coolerfall.download;

public enum Priority {
    /**
     * Only HIGH is defined in this stub; the library's Priority also has LOW and NORMAL.
     */
    HIGH(Thread.MAX_PRIORITY);

    final int threadPriority;

    Priority(int threadPriority) {
        this.threadPriority = threadPriority;
    }
}
