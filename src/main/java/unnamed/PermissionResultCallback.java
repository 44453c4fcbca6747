/*
 * Receives a permission builder, the failed-permission list and whether all permissions were
 * granted.
 */
package unnamed;

import java.util.List;

public interface PermissionResultCallback {
    void onResult(final com.permissionx.guolindev.request.PermissionBuilder builder, final List<String> failList, final boolean allGranted);
}
