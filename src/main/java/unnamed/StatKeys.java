package unnamed;

import com.obraren.app.StringDecoder;

public class StatKeys {
    private static final String statKey1 = StringDecoder.decode("");
    public static final String statKey2 = StringDecoder.decode("");
    public static final String statKey3 = StringDecoder.decode("");
    public static final String statKey4 = StringDecoder.decode("");

    public static final String statKey5 = StringDecoder.decode("");
    public static final String statKey6 = StringDecoder.decode("");

    public static final String statKey7 = StringDecoder.decode("");

    public static final String statKey8 = StringDecoder.decode("");

    public static final String statKey9 = StringDecoder.decode("");
    public static final String statKey10 = StringDecoder.decode("");
    public static final String statKey11 = StringDecoder.decode("");
    public static final String statKey12 = StringDecoder.decode("");

}
