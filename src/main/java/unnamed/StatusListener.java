/*
 * Callback that receives an integer state, with three named constants for callers to pass.
 */
package unnamed;

interface StatusListener {
        final static int STATE_1 = 1;
        final static int STATE_2 = 2;
        final static int STATE_3 = 3;
        void onState(int state);
    }
