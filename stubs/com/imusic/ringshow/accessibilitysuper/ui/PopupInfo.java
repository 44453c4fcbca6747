package com.imusic.ringshow.accessibilitysuper.ui;

/**
 * Stand-in for the permission-fix SDK's popup description (nothing in the tree fills it).
 */
public class PopupInfo {
}
