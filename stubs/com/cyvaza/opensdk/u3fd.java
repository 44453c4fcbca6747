package com.cyvaza.opensdk;

/**
 * Stand-in for the mini-game SDK's reward-ad listener (scrambled name kept as the code uses it):
 * ݩ() the reward was earned, ᕇ(msg) no reward.
 */
public interface u3fd {
    void ݩ();

    void ᕇ(String msg);
}
