/*
 * Callback with no arguments and no result; the caller decides what execute does.
 */
package unnamed;

public interface ReportCallback {
    void execute();
}
