package com.meituan.android.walle;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

public final class ApkSignatureReader {
  private ApkSignatureReader() {
  }

  private static Map<Integer, ByteBuffer> readSignatureBlockMap(File file) {
    RandomAccessFile af = null;
    FileChannel ch = null;
    try {
      af = new RandomAccessFile(file, "r");
      ch = af.getChannel();
      ByteBuffer buffer = (ByteBuffer) SignatureBlockParser.findSignatureBlock(ch).getFirst();
      return SignatureBlockParser.parseIdValuePairs(buffer);
    } catch (IOException ignored) {
    } catch (SignatureNotFoundException ignored) {
    } finally {
      try {
        if (ch != null) {
          ch.close();
        }
      } catch (IOException ignored) {
      }
      try {
        if (af != null) {
          af.close();
        }
      } catch (IOException ignored) {
      }

    }
    return null;
  }

  public static String readIdAsString(File file, int id) {
    byte[] bytes = readIdBytes(file, id);
    if (bytes == null) {
      return null;
    }
    try {
      return new String(bytes, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return null;
  }

  private static byte[] copyBufferBytes(ByteBuffer valueBuf) {
    byte[] array = valueBuf.array();
    int offset = valueBuf.arrayOffset();
    int start = offset + valueBuf.position();
    int end = offset + valueBuf.limit();
    return Arrays.copyOfRange(array, start, end);
  }

  public static byte[] readIdBytes(File file, int id) {
    Map<Integer, ByteBuffer> signatureBlockMap = readSignatureBlockMap(file);
    if (signatureBlockMap == null) {
      return null;
    }
    ByteBuffer valueBuf = signatureBlockMap.get(id);
    if (valueBuf == null) {
      return null;
    }
    return copyBufferBytes(valueBuf);
  }
}
