/*
 * Reports permission states on Huawei devices by querying a system binder service directly and
 * falls back to PermissionChecker2 for the rest. From API 19 the constructor looks up the service
 * by name through reflection on android.os.ServiceManager. getPermissionStatus maps each
 * permission id either to a type flag sent through queryHoldService, to a saved preference, or to
 * the inherited checkBackgroundActivity and isScreenLockDisplayAllowed checks. A result of 0 is
 * handed to the parent class, whose answer is used unless it is -2.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;

import com.imusic.ringshow.accessibilitysuper.util.PreferenceStore;

import java.lang.reflect.Method;

public class HuaweiPermissionHelper extends PermissionChecker2 {

    /**
     * Stays null below API 19 or when the reflective lookup fails. In that case queryHoldService
     * returns 0 for every type, so the parent class decides.
     */
    private IBinder holdService;
    private Context context;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public HuaweiPermissionHelper(Context context) {
        super(context);
        this.context = context;
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Class<?> serviceManagerClass = Class.forName("android.os.ServiceManager");
                Method getServiceMethod = serviceManagerClass.getMethod("getService", String.class);
                holdService = (IBinder) getServiceMethod.invoke(null, "com.huawei.permissionmanager.service.holdservice");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns 0 when the stored flag is true and -1 otherwise, including when the flag has never
     * been saved.
     */
    private int checkAutoStartPermission() {
        // 自启动权限：读取已保存的用户确认情况
        String autoStartConfirm = "cm_permission_auto_start";
        boolean autoStartConfirmed = PreferenceStore.from(context).getBoolean(autoStartConfirm, false);
        return autoStartConfirmed ? 0 : -1;
    }

    /**
     * Sends a single synchronous transaction carrying the interface token, this process's uid and
     * pid, the type flag and a null string. A reply of 2 becomes -1, a reply of 3 becomes 1 and
     * anything else becomes 0. Any exception gives -2, and both parcels are recycled in every
     * case.
     */
    private int queryHoldService(int type) {
        int ret = 0;
        if (holdService == null) return ret;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.huawei.permission.IHoldService");
            data.writeInt(android.os.Process.myUid());
            data.writeInt(android.os.Process.myPid());
            data.writeInt(type);
            data.writeString(null);
            holdService.transact(7, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply, so the result is only
            // read after a successful call.
            reply.readException();
            int result = reply.readInt();
            if (result == 2) {
                ret = -1;
            } else if (result == 3) {
                ret = 1;
            } else {
                ret = 0;
            }
        } catch (Exception e) {
            ret = -2;
            e.printStackTrace();
        } finally {
            data.recycle();
            reply.recycle();
        }
        return ret;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public int getPermissionStatus(int permissionId) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 19 the method returns 0 without consulting the parent class.
        if (sdkInt < 19) return 0;
        int status = 0;
        // 华为手机对以下几个权限直接检测
        switch (permissionId) {
            // Several ids share a type flag: 14 and 18 both send 4, and 27 and 28 both send 2048.
            case 1:
                status = queryHoldService(16);
                break;
            // 自启动
            case 4:
                status = checkAutoStartPermission();
                break;
            case 7:
                status = queryHoldService(33554432);
                break;
            case 16:
                status = queryHoldService(32);
                break;
            case 18:
                status = queryHoldService(4);
                break;
            case 32:
                // Only a failed check changes the status. A passing check leaves 0, which sends
                // the decision to the parent class.
                if (!checkBackgroundActivity(context)) {
                    status = -1;
                }
                break;
            case 44:
                // Id 44 returns 0 at once and skips the parent class.
                return 0;
            case 100:
                if (!isScreenLockDisplayAllowed(context)) {
                    status = -1;
                }
                break;
            case 34:
                // Ids 34, 35 and 24 are only queried up to API 23. Above that the status stays 0
                // and the parent class decides.
                if (sdkInt <= 23) {
                    status = queryHoldService(2097152);
                }
                break;
            case 35:
                if (sdkInt <= 23) {
                    status = queryHoldService(8388608);
                }
                break;
            case 10:
                status = queryHoldService(64);
                break;
            case 11:
                status = queryHoldService(2);
                break;
            case 12:
                status = queryHoldService(32768);
                break;
            case 13:
                status = queryHoldService(262144);
                break;
            case 14:
                status = queryHoldService(4);
                break;
            case 20:
                status = queryHoldService(8192);
                break;
            case 21:
                status = queryHoldService(1);
                break;
            case 22:
                status = queryHoldService(16384);
                break;
            case 23:
                status = queryHoldService(131072);
                break;
            case 24:
                if (sdkInt <= 23) {
                    status = queryHoldService(8);
                }
                break;
            case 26:
                status = queryHoldService(16777216);
                break;
            case 27:
            case 28:
                status = queryHoldService(2048);
                break;
            case 29:
                status = queryHoldService(1024);
                break;
            case 30:
                status = queryHoldService(128);
                break;
            // Ids not listed keep 0, so the parent class's result decides.
            default:
                break;
        }

        // 华为检测结果为0时调用父类方法进行检测
        if (status == 0) {
            int superStatus = super.getPermissionStatus(permissionId);
            // A parent result of -2 is discarded. For example, a local 0 with a parent -2 gives 0,
            // while a parent 1 gives 1. A local -1, 1 or -2 never consults the parent.
            if (superStatus != -2) {
                return superStatus;
            }
        }
        return status;
    }
}
