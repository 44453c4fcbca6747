/*
 * Stand-in for the Pangle (穿山甲) ad SDK com.bytedance.sdk.openadsdk, which no registry serves:
 * called members only. A load for a non-empty slot id answers with a plain placeholder ad
 * (a solid view with the word AD); an empty slot id gets the error callback.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
