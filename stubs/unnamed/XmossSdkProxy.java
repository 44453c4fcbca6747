// Stand-in for the outside "xmoss" SDK's log switches (the SDK is not served): it keeps the two
// switches that the app sets.
package unnamed;

public class XmossSdkProxy {

    private static boolean logcatEnabled;
    private static boolean writeLogFile;

    public static void setLogcatEnabled2(boolean enabled) {
        logcatEnabled = enabled;
    }

    public static void setWriteLogFile2(boolean enabled) {
        writeLogFile = enabled;
    }
}
