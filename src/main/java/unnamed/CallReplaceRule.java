/*
 * Decides whether the device needs call replacement by matching it against rules keyed by
 * manufacturer, each holding ROM entries of a system property key, an expected value and an exact
 * API level. needsCallReplace answers true below API 23 and otherwise asks findMatchingRule.
 * findMatchingRule builds a fresh rule list with buildRules, skips rules whose manufacturer
 * differs from Build.MANUFACTURER, reads each entry's property by reflection and returns the first
 * rule with a matching entry. Rule objects are plain Gson-annotated fields, so the same shape can
 * also be filled from JSON through RomRuleListType.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * 按厂商和ROM版本匹配的 callreplace 规则
 */
public class CallReplaceRule {

    static String callReplaceJson = "{\"callreplace\":\"[{ \\\"manufacturer\\\": \\\"vivo\\\", \\\"rom\\\": [{}, { \\\"ro_key\\\": \\\"ro.vivo.os.build.display.id\\\", \\\"ro_value\\\": \\\"Funtouch OS_3.1\\\", \\\"os_version\\\": 25 }, { \\\"ro_key\\\": \\\"ro.vivo.os.build.display.id\\\", \\\"ro_value\\\": \\\"Funtouch OS_3.2\\\", \\\"os_version\\\": 25 }] }, { \\\"manufacturer\\\": \\\"HUAWEI\\\", \\\"rom\\\": [{ \\\"ro_key\\\": \\\"ro.build.version.emui\\\", \\\"ro_value\\\": \\\"EmotionUI_5.0.1\\\", \\\"os_version\\\": 24 }, { \\\"ro_key\\\": \\\"ro.build.version.emui\\\", \\\"ro_value\\\": \\\"EmotionUI_5.0.2\\\", \\\"os_version\\\": 24 }, { \\\"ro_key\\\": \\\"ro.build.version.emui\\\", \\\"ro_value\\\": \\\"EmotionUI_5.0.3\\\", \\\"os_version\\\": 24 }, { \\\"ro_key\\\": \\\"ro.build.version.emui\\\", \\\"ro_value\\\": \\\"EmotionUI_5.1\\\", \\\"os_version\\\": 24 }, { \\\"ro_key\\\": \\\"ro.build.version.emui\\\", \\\"ro_value\\\": \\\"EmotionUI_5.1.3\\\", \\\"os_version\\\": 24 }, { \\\"ro_key\\\": \\\"ro.build.version.emui\\\", \\\"ro_value\\\": \\\"EmotionUI_5.1.2\\\", \\\"os_version\\\": 24 }, { \\\"ro_key\\\": \\\"ro.build.version.emui\\\", \\\"ro_value\\\": \\\"EmotionUI_5.0\\\", \\\"os_version\\\": 24 }, { \\\"ro_key\\\": \\\"ro.build.version.emui\\\", \\\"ro_value\\\": \\\"EmotionUI_5.0.4\\\", \\\"os_version\\\": 24 }, { \\\"ro_key\\\": \\\"ro.build.version.emui\\\", \\\"ro_value\\\": \\\"EmotionUI_5.1.1\\\", \\\"os_version\\\": 24 }, { \\\"ro_key\\\": \\\"ro.build.version.emui\\\", \\\"ro_value\\\": \\\"EmotionUI_8.0.0\\\", \\\"os_version\\\": 26 }] }, { \\\"manufacturer\\\": \\\"xiaomi\\\", \\\"rom\\\": [{ \\\"ro_key\\\": \\\"ro.miui.ui.version.name\\\", \\\"ro_value\\\": \\\"V9\\\", \\\"os_version\\\": 26 }]  }]\",\"callreplace_2nd\":\"[{ \\\"manufacturer\\\": \\\"vivo\\\", \\\"rom\\\": [{}, { \\\"ro_key\\\": \\\"ro.vivo.os.build.display.id\\\", \\\"ro_value\\\": \\\"Funtouch OS_2.6\\\", \\\"os_version\\\": 23 }, { \\\"ro_key\\\": \\\"ro.vivo.os.build.display.id\\\", \\\"ro_value\\\": \\\"Funtouch OS_3.0\\\", \\\"os_version\\\": 23 }] }, { \\\"manufacturer\\\": \\\"OPPO\\\", \\\"rom\\\": [{ \\\"ro_key\\\": \\\"ro.build.version.opporom\\\", \\\"ro_value\\\": \\\"3.0\\\", \\\"os_version\\\": 23 }] }]\"}";

    @SerializedName("manufacturer")
    public String manufacturer;
    /**
     * Starts as an empty list so buildRules can add entries straight away; entry order is the
     * order in which findMatchingRule tries them.
     */
    @SerializedName("rom")
    public List<RomRule> roms = new ArrayList<>();

    /**
     * One ROM condition: the system property named roKey must match roValue and
     * Build.VERSION.SDK_INT must equal osVersion, which is 0 when never set.
     */
    private static class RomRule {
        @SerializedName("ro_key")
        public String roKey;
        @SerializedName("ro_value")
        public String roValue;
        @SerializedName("os_version")
        public int osVersion;
    }

    /**
     * Subclass of Gson's TypeToken that keeps the generic List<CallReplaceRule> type at runtime,
     * which a plain class literal cannot carry.
     */
    static class RomRuleListType extends TypeToken<List<CallReplaceRule>> { }

    /**
     * Below API 23 the answer is true without reading any property; for example API 22 gives true,
     * while API 25 depends only on whether a rule matches.
     */
    public static boolean needsCallReplace() {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        } else {
            return hasCallReplaceRule();
        }
    }

    /**
     * True exactly when findMatchingRule returns a rule; nothing is cached, so each call rebuilds
     * the rules and rereads the properties.
     */
    public static boolean hasCallReplaceRule() {
        CallReplaceRule rule = findMatchingRule();
        return rule != null;
    }


    /**
     * Returns the first manufacturer rule, in list order, that has at least one matching ROM
     * entry, or null when none matches.
     */
    public static CallReplaceRule findMatchingRule(){
        List<CallReplaceRule> rules = buildRules();

        if(rules != null && rules.size() >= 0) {
            for(int i = 0; i < rules.size(); ++i) {
                CallReplaceRule rule = rules.get(i);
                // Rules with an empty manufacturer are skipped, and the comparison ignores case,
                // so a device reporting a lower-case name still matches an upper-case rule name.
                if(TextUtils.isEmpty(rule.manufacturer) || !Build.MANUFACTURER.equalsIgnoreCase(rule.manufacturer)) {
                    continue;
                }

                List<RomRule> romRules = rule.roms;
                if (romRules != null && romRules.size() >= 0) {
                    for (int j = 0; j < romRules.size(); ++j) {
                        RomRule r = romRules.get(j);
                        // Null entries are skipped rather than ending the search, so later entries
                        // of the same rule are still tried.
                        if (r == null) continue;
                        // An entry needs both a key and an expected value; an entry missing either
                        // can never match.
                        if (!TextUtils.isEmpty(r.roKey) && !TextUtils.isEmpty(r.roValue)){
                            // Only keys beginning with "ro." are read; any other key is passed
                            // over without error.
                            if(r.roKey.startsWith("ro.")) {
                                String property = getSystemProperty(r.roKey);
                                // Both conditions must hold: matchRomVersion must accept the
                                // property value, and the API level must be equal, not merely at
                                // least, so an entry with osVersion 24 does not match on API 25.
                                if (matchRomVersion(r.roValue, property) && Build.VERSION.SDK_INT == r.osVersion) {
                                    DebugLog.debug("callReplaceData :" + rule.manufacturer + "  rom  " + rule.roms);
                                    return rule;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Null covers an empty rule list, no manufacturer match and no matching entry alike.
        return null;
    }

    private static boolean matchRomVersion(String expected, String actual) {
        return false;
    }

    /**
     * Reads a system property through reflection on android.os.SystemProperties, a class not
     * exposed in the public SDK, calling its static get(String) with a null receiver. Each listed
     * reflection failure prints its stack trace and yields an empty string.
     */
    private static String getSystemProperty(String key) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            return (String) systemProperties.getDeclaredMethod("get", String.class)
                    .invoke(null, key);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return "";
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return "";
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return "";
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Builds the rule list in code on every call, so callers get new objects they may change
     * freely. The raw List return type makes the assignment to List<CallReplaceRule> in
     * findMatchingRule an unchecked conversion.
     */
    public static List buildRules(){
        List<CallReplaceRule> rules = new ArrayList<>();

        // Each manufacturer gets one rule object holding all its ROM entries, and rules are added
        // in the order they are searched.
        CallReplaceRule vivoRule = new CallReplaceRule();
        vivoRule.manufacturer = "vivo";
        RomRule r1 = new RomRule();
        r1.roKey = "ro.vivo.os.build.display.id";
        r1.roValue = "Funtouch OS_3.1";
        r1.osVersion = 25;
        vivoRule.roms.add(r1);
        RomRule r2 = new RomRule();
        r2.roKey = "ro.vivo.os.build.display.id";
        r2.roValue = "Funtouch OS_3.2";
        r2.osVersion = 25;
        vivoRule.roms.add(r2);
        rules.add(vivoRule);

        CallReplaceRule huaweiRule = new CallReplaceRule();
        huaweiRule.manufacturer = "HUAWEI";
        RomRule hr1 = new RomRule();
        hr1.roKey = "ro.build.version.emui";
        hr1.roValue = "EmotionUI_5.0.1";
        hr1.osVersion = 24;
        huaweiRule.roms.add(hr1);
        RomRule hr2 = new RomRule();
        hr2.roKey = "ro.build.version.emui";
        hr2.roValue = "EmotionUI_5.0.2";
        hr2.osVersion = 24;
        huaweiRule.roms.add(hr2);
        RomRule hr3 = new RomRule();
        hr3.roKey = "ro.build.version.emui";
        hr3.roValue = "EmotionUI_5.0.3";
        hr3.osVersion = 24;
        huaweiRule.roms.add(hr3);
        RomRule hr4 = new RomRule();
        hr4.roKey = "ro.build.version.emui";
        hr4.roValue = "EmotionUI_5.1";
        hr4.osVersion = 24;
        huaweiRule.roms.add(hr4);
        RomRule hr5 = new RomRule();
        hr5.roKey = "ro.build.version.emui";
        hr5.roValue = "EmotionUI_5.1.3";
        hr5.osVersion = 24;
        huaweiRule.roms.add(hr5);
        RomRule hr6 = new RomRule();
        hr6.roKey = "ro.build.version.emui";
        hr6.roValue = "EmotionUI_5.1.2";
        hr6.osVersion = 24;
        huaweiRule.roms.add(hr6);
        RomRule hr7 = new RomRule();
        hr7.roKey = "ro.build.version.emui";
        hr7.roValue = "EmotionUI_5.0";
        hr7.osVersion = 24;
        huaweiRule.roms.add(hr7);
        RomRule hr8 = new RomRule();
        hr8.roKey = "ro.build.version.emui";
        hr8.roValue = "EmotionUI_5.0.4";
        hr8.osVersion = 24;
        huaweiRule.roms.add(hr8);
        RomRule hr9 = new RomRule();
        hr9.roKey = "ro.build.version.emui";
        hr9.roValue = "EmotionUI_5.1.1";
        hr9.osVersion = 24;
        huaweiRule.roms.add(hr9);

        // hr1 is reused for a new object. The earlier entry is already in the list, so it is
        // unchanged, and this tenth entry is the only one of the rule with API level 26.
        hr1 = new RomRule();
        hr1.roKey = "ro.build.version.emui";
        hr1.roValue = "EmotionUI_8.0.0";
        hr1.osVersion = 26;
        huaweiRule.roms.add(hr1);
        rules.add(huaweiRule);

        CallReplaceRule xiaomiRule = new CallReplaceRule();
        xiaomiRule.manufacturer ="xiaomi";
        RomRule xr1 = new RomRule();
        xr1.roKey = "ro.miui.ui.version.name";
        xr1.roValue = "V9";
        xr1.osVersion = 26;
        xiaomiRule.roms.add(xr1);
        rules.add(xiaomiRule);
        return rules;
    }
}
