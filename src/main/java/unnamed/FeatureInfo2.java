/*
 * Holds a version number and an insertion-ordered map from integer keys to RomItem entries, with
 * plain accessors and a toString that prints both; the map is null until setRomMap is called.
 */
package unnamed;

import java.util.LinkedHashMap;

public class FeatureInfo2 {
    private int version; // 版本号
    private LinkedHashMap<Integer, RomItem> romMap;

    @Override
    public String toString() {
        return "{ FeatureInfo : mVersion = " + version + " mRomMap = " + romMap + " }";
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setRomMap(LinkedHashMap<Integer, RomItem> map) {
        this.romMap = map;
    }

    public LinkedHashMap<Integer, RomItem> getRomMap() {
        return romMap;
    }
}
