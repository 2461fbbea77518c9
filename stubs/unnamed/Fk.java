// Stands in for the download manager library's request priority (the worker thread's priority).
package unnamed;

public enum Fk {
    HIGH(Thread.MAX_PRIORITY);

    final int threadPriority;

    Fk(int threadPriority) {
        this.threadPriority = threadPriority;
    }
}
