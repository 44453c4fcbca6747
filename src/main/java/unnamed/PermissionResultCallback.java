package unnamed;

import java.util.List;

public interface PermissionResultCallback {
    void onResult(final com.permissionx.guolindev.request.u1547 builder, final List<String> failList, final boolean allGranted);
}
