/*
 * Serializes analytics records into a compact binary form. buildHeader produces a device and app
 * header whose fixed fields are built once and cached in a static field, then appends a fresh
 * timestamp and base profile id on each call. serializeData turns one schema entry plus a
 * ContentValues map into a record: a two-byte index, a packed block of bit flags, then the typed
 * fields in schema order. All strings go through writeString, which writes a two-byte length
 * followed by the UTF-8 bytes, each XORed with 0x88. serializeData parses the entry's schema text
 * on first use and stores the result back into the entry, so later calls skip the parsing.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import com.cm.base.infoc.data.InfocBaseInfo;
import com.cm.base.infoc.data.TextEntry;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AnalyticsSerializer {
    //--- 二进制存储需要的基础信息缓存
    private static byte[] cachedHeader;

    /**
     * Returns the UTF-8 bytes of value with every byte XORed with 0x88, so applying the same step
     * twice restores the input. For example, "ab" (0x61 0x62) becomes 0xE9 0xEA. On empty or null
     * input, or an encoding failure, it returns the two bytes of a zero short rather than an empty
     * array.
     */
    private static byte[] xorEncode(String value) {
        if (TextUtils.isEmpty(value)) {
            return ByteArrayConverter.shortToBytes((short) 0);
        }

        byte[] array;
        try {
            array = value.getBytes("UTF-8");
        } catch (Exception e) {
            InfocLogger.exception(e);
            return ByteArrayConverter.shortToBytes((short) 0);
        }

        for (int i = 0; i < array.length; i++) {
            array[i] = (byte) (array[i] ^ 0x88);
        }

        return array;
    }

    /**
     * 创建二进制的头部数据
     */
    public static byte[] buildHeader() {
        // Starts as an empty array, so an IOException at any step makes the method return zero
        // bytes rather than null.
        byte[] headerBytes = new byte[0];
        try {
            InfocBaseInfo baseInfo = AnalyticsSwitch.getBaseInfo();
            // The device and app block is built from the first base info seen and reused
            // afterwards. This class never clears the cache, so later changes to those fields do
            // not appear in the header.
            if (cachedHeader == null) {
                ByteArrayOutputStream headerStream = new ByteArrayOutputStream();
                // A constant short 1 leads the header. The field order and widths below (shorts
                // for mcc, mnc and API level, an int for the app version, one byte for the OS)
                // must match whatever reads this header.
                headerStream.write(ByteArrayConverter.shortToBytes((short) 1));
                writeString(headerStream, baseInfo.getCmid());
                writeString(headerStream, baseInfo.getXaid());
                headerStream.write(ByteArrayConverter.shortToBytes(baseInfo.getMcc()));
                headerStream.write(ByteArrayConverter.shortToBytes(baseInfo.getMnc()));
                writeString(headerStream, baseInfo.getSdkVersion());
                headerStream.write(ByteArrayConverter.intToBytes(baseInfo.getAppVersion()));
                writeString(headerStream, baseInfo.getChannel());
                writeString(headerStream, baseInfo.getLanguage());
                writeString(headerStream, baseInfo.getBrand());
                writeString(headerStream, baseInfo.getModel());
                writeString(headerStream, baseInfo.getTimezone());
                writeString(headerStream, baseInfo.getPackageName());
                writeString(headerStream, baseInfo.getOsVersion());
                headerStream.write(ByteArrayConverter.byteToBytes(baseInfo.getOs()));
                headerStream.write(ByteArrayConverter.shortToBytes(baseInfo.getApiLevel()));
                writeString(headerStream, baseInfo.getUid());
                headerStream.flush();
                headerStream.close();

                cachedHeader = headerStream.toByteArray();
            }

            // Only the timestamp and the base profile id change per call, so they are appended
            // after a copy of the cached prefix instead of being cached with it.
            ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
            dataStream.write(cachedHeader);
            dataStream.write(ByteArrayConverter.intToBytes(baseInfo.getTimestamp()));
            writeString(dataStream, baseInfo.getBaseProfileId());
            headerBytes = dataStream.toByteArray();

        } catch (IOException e) {
            InfocLogger.exception(e);
        }
        return headerBytes;
    }


    /**
     * 特殊字段 进行一次简单加密
     *
     * @param value
     */
    private static byte[] encodeStringOrNull(String value) {
        // Returns null for empty input, and also if encoding throws. writeString then falls back
        // to writing a zero length.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return xorEncode(value);
        } catch (Exception e) {
            InfocLogger.exception(e);
            return null;
        }
    }

    /**
     * 此处会有对datFileItem 的数据修改,用之前应该判断是否需要修改结构内的数据
     */
    public static byte[] serializeData(TextEntry datFileItem, ContentValues contentValues) {
        // Null is this method's result for "nothing to write", so callers must check for it.
        if (datFileItem == null || contentValues == null) {
            InfocLogger.error("serializeData error : datFileItem == null || contentValues == null");
            return null;
        }

        // An index of -1 marks an entry whose schema text has not been parsed yet. The line is
        // split on spaces, and a first token of the form "name:number" supplies the index. For
        // example, "evt:12 a:int b:bit c:string" gives index 12 and items [a:int, b:bit,
        // c:string]. A non-numeric number after the colon makes parseInt throw out of this method.
        // A first token without a colon leaves the index at -1.
        if (datFileItem.index == -1) {
            String[] parts = datFileItem.line.split(" ");
            String firstItem = parts[0];
            if (!TextUtils.isEmpty(firstItem) && firstItem.contains(":")) {
                String[] keyValue = firstItem.split(":");
                InfocLogger.debug("====================解析数据==============   " + keyValue[0]);
                datFileItem.index = Integer.parseInt(keyValue[1]);
            }


            int len = parts.length;
            if (len > 1) {
                ArrayList<String> tempItems = new ArrayList<>();
                for (int i = 1; i < len; i++) {
                    String s = parts[i];
                    if (!TextUtils.isEmpty(s)) {
                        tempItems.add(s);
                    }
                }
                // Empty tokens from repeated spaces are dropped. With only one token, items is
                // left as it was.
                datFileItem.items = tempItems;
            }
            datFileItem.line = null;
        }


        List<String> items = datFileItem.items;

        int itemTotalSize = items.size();
        int conVSize = contentValues.size();
        // Only the case of more schema fields than supplied values is rejected. Values are looked
        // up by field name, not by position, so extra keys in contentValues are ignored.
        if (itemTotalSize > conVSize) {
            InfocLogger.error(datFileItem.key + "埋点表中,kfmt.dat文件中字段长度和传入数据长度不同， .dat文件中该埋点长度是：" + itemTotalSize + " ,传入数据长度是：" + conVSize);
            return null;
        }

        ByteArrayOutputStream tempStream = new ByteArrayOutputStream();
        // Sized for the worst case, where every item is a bit, as ceil(n/8) bytes. Ten items give
        // 9/8+1 = 2 bytes. Zero items give -1/8+1 = 1 byte, because Java division truncates toward
        // zero.
        byte[] bools = new byte[(itemTotalSize - 1) / 8 + 1];
        int boolIndex = 0;
        try {
            for (int i = 0; i < itemTotalSize; i++) {
                String item = items.get(i);
                // Items without a type after a colon write nothing and use no bit slot.
                if (!item.contains(":")) {
                    continue;
                }
                String[] arr = item.split(":");
                String name = arr[0];
                String type = arr[1];
                try {
                    switch (type) {
                        // Takes a raw byte array if one is stored, otherwise converts a hex
                        // string. The value is written as a two-byte length plus the bytes, and a
                        // null or empty value writes only a zero length.
                        case "binary":
                            byte[] bytes = null;
                            try {
                                bytes = contentValues.getAsByteArray(name);
                                if (bytes == null) {
                                    String hexValue = contentValues.getAsString(name);
                                    bytes = ByteArrayConverter.hexStringToBytes(hexValue);
                                }
                            } catch (Exception e) {
                                /**
                                 * string类型数据 需要十六进制转换成byte数据
                                 */
                                String hexValue = contentValues.getAsString(name);
                                bytes = ByteArrayConverter.hexStringToBytes(hexValue);
                            }
                            if (bytes == null || bytes.length == 0) {
                                tempStream.write(ByteArrayConverter.shortToBytes((short) 0));
                            } else {
                                tempStream.write(ByteArrayConverter.shortToBytes((short) bytes.length));
                                tempStream.write(bytes);
                            }
                            break;
                        case "int":
                            // The value is read as a Long and truncated to int, so exactly 4 bytes
                            // are written. A missing key makes getAsLong return null, and the
                            // resulting exception is handled by the catch below.
                            tempStream.write(ByteArrayConverter.intToBytes(contentValues.getAsLong(name).intValue()));
                            break;
                        case "int64":
                            tempStream.write(ByteArrayConverter.longToBytes(contentValues.getAsLong(name)));
                            break;
                        case "string":
                            writeString(tempStream, contentValues.getAsString(name));
                            break;
                        case "short":
                            tempStream.write(ByteArrayConverter.shortToBytes(contentValues.getAsInteger(name).shortValue()));
                            break;
                        // A Boolean is used directly. A string counts as set when it is "true" in
                        // any case or "1", and a number counts when it is nonzero. Other types
                        // count as false. A null value fails on unboxing rather than the cast, so
                        // the outer catch takes it: the slot is still used but left clear. Flags
                        // pack from the lowest bit upward: slot 2 sets 0x04 in byte 0, and slot 8
                        // sets bit 0 of byte 1.
                        case "bit":
                            Object valueObj = contentValues.get(name);
                            boolean valueBit;
                            try {
                                valueBit = (Boolean) valueObj;
                            } catch (ClassCastException e) {
                                valueBit = valueObj instanceof CharSequence
                                        ? Boolean.valueOf(valueObj.toString().trim()).booleanValue()
                                        || "1".equals(valueObj.toString().trim())
                                        : (valueObj instanceof Number
                                        && ((Number) valueObj).intValue() != 0);
                            }
                            if (valueBit) {
                                bools[boolIndex / 8] = (byte) (bools[boolIndex / 8] | (1 << (boolIndex % 8)));
                            }
                            boolIndex++;
                            break;
                        case "byte":
                            // The value is read as a Short, and write(int) emits only its low 8
                            // bits.
                            tempStream.write((byte) contentValues.getAsShort(name).shortValue());
                            break;
                        // Unknown types write nothing and take no bit slot.
                        default:
                            break;

                    }

                } catch (Exception e) {
                    // A bit that fails still consumes its slot, leaving it zero. Other types write
                    // zero bytes of their width: 4 for int, 8 for int64, 1 for byte, and 2
                    // otherwise. For string and binary those 2 bytes read as an empty length
                    // prefix.
                    InfocLogger.error(datFileItem.key + "埋点表中 " + name + "字段类型错误，请对照kfmt.dat文件中修改相应类型");
                    if ("bit".equals(type)) {
                        boolIndex++;
                        continue;
                    }
                    try {
                        // 按字段宽度写入0，保持后续字段对齐
                        tempStream.write(new byte["int".equals(type) ? 4 : "int64".equals(type) ? 8 : "byte".equals(type) ? 1 : 2]);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }

            }
            // Flush and close have no effect on a ByteArrayOutputStream, and toByteArray still
            // works after close.
            tempStream.flush();
            tempStream.close();
        } catch (IOException e) {
            InfocLogger.exception(e);
        }


        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            // The record is the index as a short, then ceil(bitCount/8) flag bytes, written only
            // when at least one bit was seen, then the field bytes. copyOf trims the worst-case
            // flag array: 3 bits keep 1 byte and 9 bits keep 2.
            stream.write(ByteArrayConverter.shortToBytes((short) datFileItem.index));
            if (boolIndex > 0) {
                stream.write(Arrays.copyOf(bools, (boolIndex - 1) / 8 + 1));
            }
            stream.write(tempStream.toByteArray());
            stream.flush();
            stream.close();
        } catch (IOException e) {
            InfocLogger.exception(e);
        }
        return stream.toByteArray();
    }

    // 写入带长度前缀的编码字符串，空值只写入长度0
    public static void writeString(ByteArrayOutputStream byteStream, String param)
            throws IOException {
        // The length written is the encoded byte count, not the character count: "é" takes 2 UTF-8
        // bytes, so its prefix is 2.
        if (TextUtils.isEmpty(param)) {
            byteStream.write(ByteArrayConverter.shortToBytes((short) 0));
            return;
        }

        byte[] bytes = encodeStringOrNull(param);
        if (bytes == null || bytes.length == 0) {
            byteStream.write(ByteArrayConverter.shortToBytes((short) 0));
        } else {
            byteStream.write(ByteArrayConverter.shortToBytes((short) bytes.length));
            byteStream.write(bytes);
        }
    }

}
