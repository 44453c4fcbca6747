/*
 * Turns report data into framed byte packets; serialize, serializeEvent and initCommonValues need
 * initialized set. serialize writes a short id, then fields chosen per id from ContentValues.
 * serializeEvent looks up a TextEntry template by event name and lets AnalyticsSerializer encode
 * the values. Both pass their body to buildPacket, which prefixes the serialized common values or
 * a preset header. It then adds a header with length, eventType and a CRC32 of the payload; any
 * failure returns null. initCommonValues loads the common template by publicName and merges switch
 * values into commonValues.
 */
package com.cm.base.infoc.base;

import android.content.ContentValues;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;

import com.cm.base.infoc.data.TextEntry;
import unnamed.AnalyticsSerializer;
import unnamed.AnalyticsSwitch;
import unnamed.ByteArrayConverter;
import unnamed.InfocLogger;
import unnamed.TableMap;

public class DataParseHandler {
    private TextEntry commonTemplate;
    public String publicName;
    public ContentValues commonValues;
    public int eventType;
    public boolean initialized;
    /**
     * Maps event names, and publicName, to encoding templates; when null, serializeEvent refuses
     * every event.
     */
    TableMap<String, TextEntry> templates;
    private static DataParseHandler instance = null;

    private DataParseHandler() {
    }

    /**
     * Lazy singleton created with a second null check under the class lock.
     */
    public static DataParseHandler getInstance() {
        if (instance == null) {
            synchronized (DataParseHandler.class) {
                if (instance == null) {
                    instance = new DataParseHandler();
                }
            }
        }
        return instance;
    }

    public final void initCommonValues() {
        // Without initialized, debug builds throw and other builds only log.
        if (this.initialized) {
            if (this.templates != null) {
                // A missing common template is logged but tolerated, since buildPacket then falls
                // back to a preset header.
                this.commonTemplate = (TextEntry) this.templates.get(this.publicName);
                if (this.commonTemplate == null) {
                    InfocLogger.error("公共字段获取为空，请检查时是否放入.dat文件，或者init时传入的publicName是否正确，如果只使用分析功能，不上报数据，可以忽略该条日志");
                }
                AnalyticsSwitch.getInstance().refresh();
            }
            // putAll overwrites commonValues keys that have the same name.
            if (AnalyticsSwitch.isEnabled()) {
                this.commonValues.putAll(AnalyticsSwitch.getInstance().getExtraValues());
                return;
            }
            return;
        } else if (InfocLogger.isDebug) {
            throw new RuntimeException("init fail ,please check !");
        } else {
            InfocLogger.warn("DataParseHandler ,initJsonData fail");
            return;
        }
    }

    public final byte[] serialize(int serializedId, ContentValues values) {
        if (!this.initialized) {
            if (InfocLogger.isDebug) {
                throw new RuntimeException("init fail ,请确保初始化后调用上报接口 !");
            }
            InfocLogger.warn("DataParseHandler ,initJsonData fail");
            return null;
        }
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Every body starts with the id as a short; ids other than the five handled below
            // carry nothing more.
            byteArrayOutputStream.write(ByteArrayConverter.shortToBytes(Short.valueOf((short) serializedId)));
            byte[] bytes;
            switch (serializedId) {
                case 83:
                    AnalyticsSerializer.writeString(byteArrayOutputStream, values.getAsString("extra"));
                    break;
                case 84:
                    AnalyticsSerializer.writeString(byteArrayOutputStream, values.getAsString("extra"));
                    break;
                case 85:
                    // A missing key makes getAsInteger or getAsLong return null, the unboxing
                    // throws, and the catch below turns that into a logged null result.
                    byteArrayOutputStream.write(ByteArrayConverter.intToBytes(values.getAsInteger("err_code").intValue()));
                    AnalyticsSerializer.writeString(byteArrayOutputStream, values.getAsString("msg"));
                    break;
                case 86:
                    AnalyticsSerializer.writeString(byteArrayOutputStream, values.getAsString("activity_name"));
                    byteArrayOutputStream.write(ByteArrayConverter.longToBytes(values.getAsLong("resume_time").longValue()));
                    byteArrayOutputStream.write(ByteArrayConverter.longToBytes(values.getAsLong("pause_time").longValue()));
                    break;
                case 87:
                    byteArrayOutputStream.write(ByteArrayConverter.intToBytes(values.getAsInteger("dataid").intValue()));
                    AnalyticsSerializer.writeString(byteArrayOutputStream, values.getAsString("expid"));
                    AnalyticsSerializer.writeString(byteArrayOutputStream, values.getAsString("event"));
                    AnalyticsSerializer.writeString(byteArrayOutputStream, values.getAsString("msg"));
                    break;
                default:
                    break;
            }
            byteArrayOutputStream.flush();
            byteArrayOutputStream.close();
            bytes = byteArrayOutputStream.toByteArray();
            if (bytes == null) {
                InfocLogger.error(serializedId + "序列化失败");
                return null;
            }
            return buildPacket(bytes);
        } catch (Exception e) {
            InfocLogger.logException(e);
            return null;
        }
    }

    public final byte[] serializeEvent(final String eventName, final ContentValues values) {
        if (!initialized) {
            if (InfocLogger.isDebug) {
                throw new RuntimeException("init fail ,请确保初始化后调用上报接口 !");
            }
            InfocLogger.warn("DataParseHandler ,initJsonData fail");
            return null;
        }
        try {
            if (this.templates == null) {
                StringBuilder sb = new StringBuilder("未检查到kfmt.dat文件，不可上报数据，");
                sb.append(eventName);
                InfocLogger.error(sb.toString());
                return null;
            }
            // An event with no template is logged and dropped; unlike serialize, this method
            // catches only IOException.
            final TextEntry textEntry = this.templates.get(eventName);
            if (textEntry == null) {
                InfocLogger.error("埋点表中未找到" + eventName);
                return null;
            }
            final byte[] bytes = AnalyticsSerializer.serializeData(textEntry, values);
            if (bytes == null) {
                InfocLogger.error(textEntry.key + "序列化失败");
                return null;
            }
            return buildPacket(bytes);
        } catch (IOException e) {
            InfocLogger.logException(e);
            return null;
        }
    }

    private byte[] buildPacket(byte[] data) throws IOException {
        byte[] commonBytes;
        ByteArrayOutputStream ms = new ByteArrayOutputStream();
        if (commonTemplate == null) {
            InfocLogger.debug("未解析成功.dat文件公共字段，将加载预置字段");
            commonBytes = AnalyticsSerializer.buildHeader();
        } else {
            if (AnalyticsSwitch.isEnabled()) {
                // Upload time in whole seconds and the session id are written into the shared
                // commonValues, so they remain there for later packets until overwritten.
                this.commonValues.put("_uptime", Integer.valueOf((int) (System.currentTimeMillis() / 1000)));
                this.commonValues.put("_sessionid", InfocReporter.getInstance().sessionId);
            }
            commonBytes = AnalyticsSerializer.serializeData(this.commonTemplate, this.commonValues);
        }
        if (commonBytes == null) {
            InfocLogger.error("公共字段为空，不能上报");
            return null;
        }
        ms.write(commonBytes);
        ms.write(data);
        ms.flush();
        CRC32 checksum = null;
        int dataLen = ms.size();
        byte[] payload = ms.toByteArray();
        ms.close();
        CRC32 checksum2 = new CRC32();
        try {
            checksum2.update(payload);
            checksum = checksum2;
        } catch (Exception e) {
            InfocLogger.logException(e);
        }
        ms = new ByteArrayOutputStream();
        // The length is the payload size plus 13, cast to short, so payloads above 32754 bytes
        // wrap.
        ms.write(ByteArrayConverter.shortToBytes(Short.valueOf((short) (dataLen + 13))));
        ms.write(ByteArrayConverter.byteToBytes((byte) 1));
        ms.write(ByteArrayConverter.intToBytes(this.eventType));
        ms.write(ByteArrayConverter.shortToBytes(Short.valueOf((short) 2)));
        if (checksum != null) {
            ms.write(ByteArrayConverter.intToBytes((int) checksum.getValue()));
        } else {
            ms.write(ByteArrayConverter.intToBytes(0));
        }
        ms.write(payload);
        ms.flush();
        byte[] packet = ms.toByteArray();
        ms.close();
        return packet;
    }
}
