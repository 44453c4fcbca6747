/*
 * Plain int state codes for a transfer, so the compiler accepts any int in their place.
 */
package unnamed;

/**
 * Values 7 to 10 are unused; WARN and RETRY sit apart.
 */
public interface TransferStatus {
    int PENDING = 1;
    int CONNECTED = 2;
    int PROGRESS = 3;
    int ERROR = 4;
    int PAUSED = 5;
    int COMPLETED = 6;
    int WARN = 11;
    int RETRY = 12;

}
