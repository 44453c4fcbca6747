/*
 * Answers a single yes/no query, which is fixed at false.
 */
package com.obraren.sceneadsdk.keeplive;

/**
 * 是否由 Mob 拉活（拉活 SDK 不在本构建中，始终为 false）
 */
public class MobAppActiveListener {

    public static boolean isActiveByMob() {
        return false;
    }
}
