/*
 * Reads permission states on Flyme by talking to the system "flyme_permission" binder service
 * directly. The constructor fetches that binder through the hidden ServiceManager.getService via
 * reflection on API 19 and above. getPermissionStatus maps the caller's permission codes to Flyme
 * op codes, sends one transaction per query and turns the reply into -1, 1, 0 or -2. When the
 * Flyme answer is 0, the PermissionChecker2 answer is used instead unless it is -2.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Process;

import java.lang.reflect.Method;

public class FlymePermissionChecker extends PermissionChecker2 {

    /**
     * Op codes written as the first int of the Flyme transaction; each constant's name carries its
     * own value.
     */
    public static final int OP_CODE_0 = 0;
    public static final int OP_CODE_1 = 1;
    public static final int OP_CODE_4 = 4;
    public static final int OP_CODE_5 = 5;
    public static final int OP_CODE_6 = 6;
    public static final int OP_CODE_7 = 7;
    public static final int OP_CODE_8 = 8;
    public static final int OP_CODE_9 = 9;
    public static final int OP_CODE_10 = 10;
    public static final int OP_CODE_11 = 11;
    public static final int OP_CODE_13 = 13;
    public static final int OP_CODE_14 = 14;
    public static final int OP_CODE_15 = 15;
    public static final int OP_CODE_20 = 20;
    public static final int OP_CODE_25 = 25;
    public static final int OP_CODE_27 = 27;
    public static final int OP_CODE_56 = 56;
    public static final int OP_CODE_59 = 59;
    public static final int OP_CODE_60 = 60;
    public static final int OP_CODE_61 = 61;
    public static final int OP_CODE_62 = 62;
    public static final int OP_CODE_63 = 63;
    public static final int OP_CODE_64 = 64;
    public static final int OP_CODE_65 = 65;
    public static final int OP_CODE_66 = 66;
    public static final int OP_CODE_67 = 67;
    public static final int OP_CODE_68 = 68;
    public static final int OP_CODE_69 = 69;
    public static final int OP_CODE_73 = 73;
    public static final int OP_CODE_75 = 75;
    public static final int OP_CODE_76 = 76;
    public static final int OP_CODE_77 = 77;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public FlymePermissionChecker(Context context) {
        super(context);
        this.context = context;
        // Below API 19 binder stays null, so every query would answer 0; getPermissionStatus
        // returns 0 early on those versions anyway.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Class service = Class.forName("android.os.ServiceManager");
                Method getService = service.getMethod("getService", new Class[]{String.class});
                binder = (IBinder) getService.invoke(null, new Object[]{"flyme_permission"});
            } catch (Exception e) {
                // A failed lookup only prints the trace and leaves binder null, so later queries
                // answer 0 instead of throwing.
                e.printStackTrace();
            }
        }
    }

    private IBinder binder;
    private Context context;

    /**
     * 查询 Flyme 权限服务：回复 1 返回 -1，回复 2 返回 1，其他返回 0，出错返回 -2
     */
    private int queryFlymePermission(int paramInt) {
        // With no service, 0 means undetermined, which lets getPermissionStatus fall back to the
        // superclass.
        if (binder == null) {
            return 0;
        }
        Parcel localParcel1 = Parcel.obtain();
        Parcel localParcel2 = Parcel.obtain();
        try {
            // Parcel layout is interface token, op code, caller uid, package name, then the
            // constant 1; the order has to match what the service reads.
            localParcel1.writeInterfaceToken("meizu.security.IFlymePermissionService");
            localParcel1.writeInt(paramInt);
            localParcel1.writeInt(Process.myUid());
            localParcel1.writeString(this.context.getPackageName());
            localParcel1.writeInt(1);
            // Transaction code 1 with flags 0 is a synchronous binder call, so the reply is
            // already in localParcel2 when transact returns.
            binder.transact(1, localParcel1, localParcel2, 0);
            // readException rethrows an exception reported by the service, which the catch below
            // turns into -2.
            localParcel2.readException();
            // paramInt is reused for the reply: a reply of 2 returns 1, a reply of 1 returns -1,
            // and a reply of 3 leaves the switch and reaches the final return 0.
            paramInt = localParcel2.readInt();
            switch (paramInt) {
                case 1:
                    return -1;
                case 2:
                    return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -2;
        } finally {
            // Both parcels are recycled on every path, including the returns inside the switch and
            // the catch.
            localParcel1.recycle();
            localParcel2.recycle();
        }
        return 0;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public int getPermissionStatus(int permissionCode) {
        // 0 means the Flyme side gave no answer; only that value triggers the superclass fallback
        // at the end.
        int status = 0;
        if (Build.VERSION.SDK_INT < 19) {
            return status;
        }
        // Codes without a case keep status 0 and go straight to the superclass.
        switch (permissionCode) {
            case 1:
                status = queryFlymePermission(OP_CODE_73);
                break;
            case 4:
                status = queryFlymePermission(OP_CODE_65);
                break;
            // Background activity: a false check gives -1, a true check leaves 0 so the superclass
            // decides.
            case 32:
                if (!checkBackgroundActivity(context)) {
                    status = -1;
                }
                break;
            case 44:
                // Returns 0 directly, skipping the superclass fallback.
                return 0;
            case 100:
                if (!isScreenLockDisplayAllowed(context)) {
                    status = -1;
                }
                break;
            case 34:
                status = queryFlymePermission(OP_CODE_10);
                break;
            case 35:
                // Above API 23 this code is reported as -1 without asking the service.
                if (Build.VERSION.SDK_INT <= 23) {
                    status = queryFlymePermission(OP_CODE_77);
                } else {
                    status = -1;
                }
                break;
            case 10:
                status = queryFlymePermission(OP_CODE_13);
                break;
            case 11:
                status = queryFlymePermission(OP_CODE_6);
                break;
            case 12:
                status = queryFlymePermission(OP_CODE_7);
                break;
            case 13:
                status = queryFlymePermission(OP_CODE_64);
                break;
            case 14:
                status = queryFlymePermission(OP_CODE_14);
                break;
            case 15:
                status = queryFlymePermission(OP_CODE_15);
                break;
            case 16:
                status = queryFlymePermission(OP_CODE_20);
                break;
            case 18:
                status = queryFlymePermission(OP_CODE_66);
                break;
            case 19:
                status = queryFlymePermission(OP_CODE_60);
                break;
            case 20:
                status = queryFlymePermission(OP_CODE_67);
                break;
            case 21:
                status = queryFlymePermission(OP_CODE_4);
                break;
            case 22:
                status = queryFlymePermission(OP_CODE_5);
                break;
            case 23:
                status = queryFlymePermission(OP_CODE_63);
                break;
            case 24:
                if (Build.VERSION.SDK_INT <= 23) {
                    status = queryFlymePermission(OP_CODE_1);
                } else {
                    status = -1;
                }
                break;
            case 26:
                status = queryFlymePermission(OP_CODE_59);
                break;
            case 27:
                status = queryFlymePermission(OP_CODE_8);
                break;
            case 28:
                status = queryFlymePermission(OP_CODE_9);
                break;
            case 29:
                status = queryFlymePermission(OP_CODE_76);
                break;
            case 30:
                status = queryFlymePermission(OP_CODE_27);
                break;
        }
        // For example, code 4 with no binder gives 0, so super's status is returned; if super also
        // reports -2, the 0 is kept. A -2 from a failed transaction is not replaced, since only 0
        // falls back.
        if (status == 0) {
            int superStatus = super.getPermissionStatus(permissionCode);
            if (superStatus != -2) {
                return superStatus;
            }
        }
        return status;
    }

}
