/*
 * Server eCPM settings parsed by AdConfigController, keyed either by source and platform position
 * or by position type. Both entry types are Comparable so their lists can be sorted.
 */
package com.obraren.sceneadsdk.adcore.ad.data;

import java.util.List;

/**
 * 各广告平台与广告位类型的 eCPM 配置
 */
public class EcpmConfig {

    public List<SourceEcpm> sourceEcpmList;
    public List<PositionEcpm> positionEcpmList;

    public static class SourceEcpm implements Comparable<SourceEcpm> {
        public String source;
        public String positionId;
        /**
         * The price is kept as a String, unlike the double ecpm in PositionConfigBean.
         */
        public String ecpm;

        @Override
        public int compareTo(SourceEcpm o) {
            // String.valueOf turns a null field into the text "null", so entries sort instead of
            // throwing; entries with the same source are then ordered by positionId.
            int c = String.valueOf(source).compareTo(String.valueOf(o.source));
            return c != 0 ? c : String.valueOf(positionId).compareTo(String.valueOf(o.positionId));
        }
    }

    public static class PositionEcpm implements Comparable<PositionEcpm> {
        public int positionType;
        public String ecpm;

        @Override
        public int compareTo(PositionEcpm o) {
            // Orders entries by positionType, lowest first.
            return Integer.compare(positionType, o.positionType);
        }
    }
}
