/*
 * Static checks that identify device brands, models and ROM versions. They read android.os.Build
 * fields, system properties read through SystemProperty, and the kernel line in /proc/version.
 * getBuildInfo gathers the kernel version, Android release, model and display id into a four-entry
 * array used by the Huawei and X9007 checks. The ROM version checks parse numbers out of property
 * values and return false when the value is missing or malformed. A static forced flag can be set
 * and read back, and the Samsung Note result is cached after its first computation.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;

public class DeviceRomUtils {
    /**
     * Null until isSamsungNote first runs.
     */
    private static Boolean samsungNoteMatch;
    /**
     * Set by setForced and never cleared in this class.
     */
    private static boolean forcedFlag = false;
    /**
     * Lowercased once at class load, so checks on these fields compare against lowercase text.
     */
    private static final String model = Build.MODEL.toLowerCase();
    private static final String manufacturer = Build.MANUFACTURER.toLowerCase();

    /**
     * Matches a brand containing oppo whose model, buildInfo[2], contains x9007, for example brand
     * OPPO with model X9007.
     */
    public static boolean isX9007Device() {
        String[] buildInfo = getBuildInfo();
        if (buildInfo != null && buildInfo.length >= 3) {
            return isOppo() &&
                    buildInfo[2].toLowerCase().contains("x9007");
        }
        return true;
    }

    public static boolean isForced() {
        return forcedFlag;
    }

    public static void setForced() {
        forcedFlag = true;
    }

    public static boolean isGtS5830i() {
        return model.equalsIgnoreCase("gt-s5830i");
    }

    public static boolean isGtP1000() {
        return model.equalsIgnoreCase("gt-p1000");
    }

    /**
     * True if the model contains huawei or the manufacturer equals huawei. If reading the model
     * throws, it falls back to checking whether the manufacturer contains huawei.
     */
    public static boolean isHuawei() {
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        try {
            String[] buildInfo = getBuildInfo();
            if (!buildInfo[2].toLowerCase().contains("huawei")) {
                if (manufacturer != null) {
                    return manufacturer.equalsIgnoreCase("huawei");
                }
            }
            return true;
        } catch (Exception e) {
            return manufacturer.contains("huawei");
        }
    }

    /**
     * For models containing huawei, checks that the kernel's major version is 2. For example,
     * kernel 2.6.32 gives true and 3.4.0 gives false. A non-numeric major part throws
     * NumberFormatException to the caller.
     */
    public static boolean isHuaweiKernelV2() {
        String[] buildInfo = getBuildInfo();

        if (buildInfo[2].toLowerCase().contains("huawei")) {
            String[] verInfo = buildInfo[0].split("\\.");
            if (verInfo != null && verInfo.length > 0) {
                return Integer.parseInt(verInfo[0]) == 2;
            }
        }
        return false;
    }

    public static boolean isHuaweiP6() {
        return isHuawei() && model.equalsIgnoreCase("huawei p6-u06");
    }

    public static boolean isVivo() {
        return Build.BRAND.toLowerCase().contains("vivo");
    }

    /**
     * Expects ro.vivo.rom.version in the form rom_major.minor and accepts 2.5 or newer. For
     * example, rom_2.5 and rom_3.0 give true, while rom_2.4 and rom_1.9 give false. The unkonw
     * default, a non-vivo brand, a missing rom prefix or a malformed number all give false.
     */
    public static boolean isVivoRomAtLeast25() {
        try {
            String vivoRomVersion = SystemProperty.get("ro.vivo.rom.version", "unkonw");
            String brand = Build.BRAND;

            if ((vivoRomVersion == null) || (brand == null)) {
                return false;
            }

            if (!(brand.toLowerCase().equalsIgnoreCase("vivo")))
                return false;

            String[] verInfo = vivoRomVersion.split("\\_");

            if (verInfo.length >= 2 && verInfo[0].toLowerCase().startsWith("rom")) {
                verInfo = verInfo[1].split("\\.");

                if (verInfo.length < 2) {
                    return false;
                } else {
                    int largeVer = Integer.parseInt(verInfo[0]);
                    int smallVer = Integer.parseInt(verInfo[1]);
                    if (largeVer >= 2) {
                        if (largeVer == 2 && smallVer < 5)
                            return false;
                    } else {
                        return false;
                    }
                }
            } else {
                return false;
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Takes the digits after a leading v in the first dot-separated part of
     * ro.build.version.opporom. For example, V3.0 gives 3 and true, while V2.1 gives false. A lone
     * v or a non-numeric part gives false.
     */
    public static boolean isOppoRomAtLeastV3() {
        String oppoRomVersion = SystemProperty.get("ro.build.version.opporom", "unkonw");
        String brand = Build.BRAND;

        if ((oppoRomVersion == null) || (brand == null)) {
            return false;
        }

        if (!(brand.toLowerCase().equalsIgnoreCase("oppo")))
            return false;

        String[] verInfo = oppoRomVersion.split("\\.");

        if (verInfo.length >= 1 && verInfo[0].toLowerCase().startsWith("v")) {
            int number = 0;
            if (verInfo[0].length() < 2)
                return false;
            try {
                number = Integer.parseInt(verInfo[0].substring(1, verInfo[0].length()));
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            if (number >= 3)
                return true;
        }

        return false;
    }

    public static boolean isHtc() {
        return Build.BRAND.toLowerCase().contains("htc");
    }

    public static boolean isMeizu() {
        // Exact match on the lowercased brand, unlike the contains checks used for other brands.
        String brand = Build.BRAND;
        if (brand != null) {
            return brand.toLowerCase().equals("meizu");
        }
        return false;
    }

    public static boolean isMotorola() {
        return Build.BRAND.toLowerCase().contains("moto");
    }

    public static boolean isOnePlus() {
        return Build.BRAND.toLowerCase().contains("oneplus");
    }

    public static boolean isOppo() {
        return Build.BRAND.toLowerCase().contains("oppo");
    }

    public static boolean isSonyAndroid7Plus() {
        // SDK level 24 is Android 7.0.
        return Build.BRAND.equalsIgnoreCase("sony") && Build.VERSION.SDK_INT >= 24;
    }

    public static boolean isSamsung() {
        return manufacturer.contains("samsung");
    }

    public static boolean isSamsungNote() {
        // Matches models starting with SM-N900 or SM-N750, ignoring case.
        if (samsungNoteMatch == null) {
            samsungNoteMatch =
                    model.matches("(?i)(SM-N900|SM-N750).*");
        }
        return samsungNoteMatch;
    }

    public static boolean isGionee6E() {
        // Reads the Build fields directly and null-checks them instead of using the cached
        // lowercase model.
        String model = Build.MODEL;
        String brand = Build.BRAND;
        return (model != null) && (model.equalsIgnoreCase("E6")) &&
                (brand != null) && (brand.equalsIgnoreCase("GiONEE"));
    }

    public static boolean isGioneeX817() {
        String model = Build.MODEL;
        String brand = Build.BRAND;
        return (model != null) && (model.equalsIgnoreCase("X817")) &&
                (brand != null) && (brand.equalsIgnoreCase("GiONEE"));
    }

    public static boolean isXiaomi2() { // 小米2, 小米2A
        String model = Build.MODEL;
        return model != null &&
                (model.equalsIgnoreCase("MI 2") ||
                        model.equalsIgnoreCase("MI 2A"));
    }

    public static boolean isM5Note() {
        String brand = Build.BRAND;
        if (brand == null)
            return false;

        // Compares the brand, not the model, with m5 note.
        return brand.toLowerCase().equals("m5 note");
    }

    public static boolean isZteU985() { // 中兴 U985
        // Both fields are the lowercased statics, so the comparisons use lowercase text.
        return (manufacturer.equals("zte")) && (model.contains("zte u985"));
    }

    public static boolean isNexus5() {
        String model = Build.MODEL;
        return (model != null) && model.equalsIgnoreCase("Nexus 5");
    }

    public static String[] getBuildInfo() {
        // Entries start as the string null. If /proc/version cannot be read, all four stay that
        // way. A first line with fewer than three fields leaves only the kernel entry unset.
        String[] retData = new String[]{"null", "null", "null", "null"};
        try {
            BufferedReader localBufferedReader = new BufferedReader(new FileReader("/proc/version"),
                    8192);
            // The line starts like Linux version 4.9.0, so the third whitespace-separated field is
            // the kernel version.
            String[] versionParts = localBufferedReader.readLine().split("\\s+");
            if (versionParts.length > 2) {
                retData[0] = versionParts[2];
            }
            // kernel version
            localBufferedReader.close();
            retData[1] = Build.VERSION.RELEASE;
            retData[2] = Build.MODEL;
            retData[3] = Build.DISPLAY;
        } catch (Exception localIOException) {
        }
        return retData;
    }

    /**
     * 是否是emotionUi30版本
     *
     * @return 是否是emotionUi30
     */
    public static boolean isEmotionUi30() {
        // The unkonw default never equals EmotionUI_3.0, so a missing property gives false.
        String emotionUiVersion = SystemProperty.get("ro.build.version.emui", "unkonw");
        return emotionUiVersion != null && emotionUiVersion.equalsIgnoreCase("EmotionUI_3.0");
    }

    /**
     * 是否是emotionUi23版本
     *
     * @return 是否是emotionUi23
     */
    public static boolean isEmotionUi23() {
        String emotionUiVersion = SystemProperty.get("ro.build.version.emui", "unkonw");
        return emotionUiVersion != null && emotionUiVersion.equalsIgnoreCase("EmotionUI_2.3");
    }

    /**
     * 是否是emotionUi31版本
     *
     * @return 是否是emotionUi31
     */
    public static boolean isEmotionUi31() {
        String emotionUiVersion = SystemProperty.get("ro.build.version.emui", "unkonw");
        return emotionUiVersion != null && emotionUiVersion.equalsIgnoreCase("EmotionUI_3.1");
    }

    /**
     * 是否是emotionUi系统
     *
     * @return 是否是emotionUi系统
     */
    public static boolean isEmotionUiRom() {
        // Case-sensitive comparison of the type reported by EmuiInfo with EmotionUI.
        return TextUtils.equals(EmuiInfo.getEmuiType(), "EmotionUI");
    }
}
