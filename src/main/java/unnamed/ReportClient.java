/*
 * Uploads analytics payloads to one configured server through a single shared client. Single
 * payloads go out as HTTP POSTs. Encrypted cached files go one by one over a raw socket, and plain
 * cached files are packed, gzipped and posted as one bulk request. getInstance builds the client
 * once, reading the server address, deriving the socket host and creating the pool that runs
 * socket sends and folder passes. Outcomes flow back through DataCallback (onComplete on success,
 * onData with the payload otherwise) or through ReportCallback.execute when a folder pass ends. A
 * reply counts as success when ServerResult.parse returns a result whose code is 1.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

public class ReportClient {

    /**
     * Held for a whole folder pass, so two uploadFolder tasks on this client never list, send or
     * delete cache files at the same time.
     */
    private final Object lock = new Object();

    private ReportClient() {

        // The address is read only once. The instance is cached, so later changes to the setting
        // do not reach serverUrl or host.
        serverUrl = AnalyticsSwitch.getServerAddress();

        if (TextUtils.isEmpty(serverUrl)) {
            InfocLogger.warn("请设置服务器地址");
            // Returning here leaves host and executor null, so the server address must be set
            // before the first getInstance call.
            return;
        }

        // host is everything after the first "://" and is used as the socket host with port 6508.
        host = AnalyticsSwitch.getServerAddress().split("://")[1];

        // With an unbounded LinkedBlockingQueue, ThreadPoolExecutor never grows past the two core
        // threads. At most two tasks run at once, and the rest wait in submission order.
        executor = new ThreadPoolExecutor(2, 6, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    }

    private static ReportClient instance;

    private String host;

    public ThreadPoolExecutor executor;

    String serverUrl;

    /**
     * Runs synchronously on the caller's thread. A null payload returns false without touching the
     * callback.
     */
    static boolean postRequest(String address, byte[] bytes, DataCallback callback) {
        boolean isOk = false;
        if (bytes == null) {
            return false;
        }

        try {
            HttpURLConnection conn;
            // Both branches configure the connection the same way; an https address yields an
            // HttpsURLConnection.
            if (address.startsWith("https:")) {
                URL url = new URL(address);
                conn = (HttpsURLConnection) url.openConnection();
            } else {
                URL url = new URL(address);
                conn = (HttpURLConnection) url.openConnection();
            }

            conn.setRequestMethod("POST");
            // Only the connect wait is bounded, at 60 seconds.
            conn.setConnectTimeout(60000);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setInstanceFollowRedirects(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.connect();

            OutputStream out;
            out = conn.getOutputStream();

            out.write(bytes);

            out.flush();
            out.close();

            // The reply is read up to five lines. The counter reaches 5 after the fifth line is
            // appended and the loop breaks. Each kept line ends with CRLF.
            int lineNumber = 0;
            BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            String data = "";

            while ((line = rd.readLine()) != null) {
                data = data + line;
                data = data + "\r\n";

                lineNumber++;

                if (lineNumber > 4) {
                    break;
                }
            }

            rd.close();
            conn.disconnect();

            ServerResult result = ServerResult.parse(data);

            if (result != null && result.code == 1) {

                isOk = true;

                InfocLogger.info("result： " + data);

            } else {
                InfocLogger.error("result： " + data);
            }

        } catch (Exception e) {
            // Any failure, from URL parsing to reading the reply, is logged and leaves isOk false,
            // so the callback below still runs, with onData.
            InfocLogger.logError(e);
        }

        if (callback != null) {
            if (isOk) {
                callback.onComplete();
            } else {
                // On failure, onData receives the same payload so the caller can keep or resend
                // it.
                callback.onData(bytes);
            }
        }

        return isOk;
    }

    /**
     * Double-checked creation under the class lock builds the single instance on first use.
     */
    public static ReportClient getInstance() {
        if (instance == null) {
            synchronized (ReportClient.class) {
                if (instance == null) {
                    instance = new ReportClient();
                }
            }
        }
        return instance;
    }

    public final void sendBySocket(final byte[] bytes, final DataCallback callback) {

        // Returns at once; the result reaches the caller only through callback, on a pool thread.
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                boolean isOk = false;
                Socket socket = null;
                OutputStream out = null;
                InputStream in = null;

                try {
                    // A new connection to host on port 6508 is opened for each payload.
                    socket = new Socket(host, 6508);
                    // Each read from the socket may block at most 60 seconds before throwing,
                    // which counts as failure.
                    socket.setSoTimeout(60000);
                    out = socket.getOutputStream();
                    out.write(bytes);
                    out.flush();
                    in = socket.getInputStream();
                    // Response: one length byte followed by that many UTF-8 bytes
                    byte[] plen = new byte[1];
                    in.read(plen);
                    // The mask reads the length byte unsigned, so the reply body is 0..255 bytes.
                    // A first byte of 0xC8 (signed -56) means 200.
                    int len = plen[0] & 0xFF;
                    byte[] data = new byte[len];
                    in.read(data);
                    String result = new String(data, Charset.forName("UTF-8"));
                    InfocLogger.info("result： " + result);
                    ServerResult response = ServerResult.parse(result);
                    if (response != null && response.code == 1) {
                        isOk = true;
                    }

                } catch (Exception e) {
                    InfocLogger.logError(e);
                } finally {
                    // Cleanup runs even when sending fails. A close error is only logged and does
                    // not change isOk.
                    try {
                        if (out != null) {
                            out.close();
                        }

                        if (in != null) {
                            in.close();
                        }

                        if (socket != null) {
                            socket.close();
                        }
                    } catch (Exception e) {
                        InfocLogger.logError(e);
                    }
                }

                if (callback != null) {
                    if (isOk) {
                        callback.onComplete();
                    } else {
                        callback.onData(bytes);
                    }
                }
            }

        });
    }

    public final void uploadFolder(final File folder, final ReportCallback callback) {

        // Each pass runs on the pool. ReportCallback.execute is called once on every normal exit
        // of the pass.
        executor.execute(new Runnable() {
            @Override
            public final void run() {
                // Logged before taking lock, so a pass queued behind another shows as waiting.
                InfocLogger.info("等待批量上报：" + folder.getAbsolutePath());

                synchronized (lock) {

                    InfocLogger.info("正在进行批量上报：" + folder.getAbsolutePath());

                    File[] files = folder.listFiles();

                    // listFiles returns null when folder is not a readable directory; that case is
                    // treated like an empty folder.
                    if (files == null || files.length == 0) {
                        InfocLogger.info("数据为空，无需上报");
                        if (callback != null) {
                            callback.execute();
                        }
                        return;
                    }

                    // A path containing "encrypt" switches to per-file socket sending instead of
                    // one bulk HTTP post.
                    boolean encrypted = folder.getAbsolutePath().contains("encrypt");

                    // The retention settings go to CacheStore.isExpired so stale files are dropped
                    // instead of sent.
                    int amount = AnalyticsSwitch.getRetentionDays();
                    int unit = AnalyticsSwitch.getRetentionUnit();

                    // The cap, 65536 bytes, limits the raw bytes packed into one bulk request
                    // before compression.
                    int capacity = 64 * 1024;

                    int remainder = capacity;

                    ArrayList<File> remove = new ArrayList<>();

                    ByteBuffer buffer = ByteBuffer.allocate(capacity);

                    int length = 0;

                    for (final File ich : files) {
                        // remainder reaches 0 only when earlier files filled the buffer exactly.
                        if (remainder <= 0) {
                            InfocLogger.info("数据已经达到32K，不再追加");
                            break;
                        }

                        if (!ich.isFile()) {
                            InfocLogger.info("!ich.isFile()");
                            continue;
                        }

                        if (CacheStore.isExpired(ich, amount, unit)) {
                            // Expired files are deleted and skipped; a failed delete is only
                            // logged.
                            boolean delete = ich.delete();
                            InfocLogger.info(" 文件已过期: " + ich.getName() + "   ,delete :" + delete);
                            continue;
                        }

                        byte[] bytes = null;

                        try {
                            bytes = CacheStore.readBytes(ich);
                        } catch (IOException e) {
                            InfocLogger.logError(e);
                        }

                        // A file that could not be read, or is empty, is skipped and left on disk.
                        if (bytes == null || bytes.length == 0) {
                            InfocLogger.info(ich.getName() + "文件数据为空");
                            continue;
                        }

                        if (encrypted) {
                            // Each file is queued on the same pool, and this loop never waits for
                            // the outcome. Success deletes the file directly, and failure passes
                            // it to CacheStore.deleteFile. The one-second sleep spaces the sends.
                            sendBySocket(bytes, new DataCallback() {
                                @Override
                                public final void onData(byte[] bytes) {
                                    CacheStore.deleteFile(ich);
                                    InfocLogger.info("上报缓存加密数据：" + ich.getName() + "失败");
                                }

                                @Override
                                public final void onComplete() {
                                    boolean delete = ich.delete();
                                    InfocLogger.info("上报缓存加密数据：" + ich.getName() + "成功，删除：" + delete);
                                }
                            });

                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                InfocLogger.logError(e);
                            }

                            continue;
                        }

                        int temp = bytes.length;

                        // Files are taken whole in listing order, and the first that does not fit
                        // ends the pass, leaving it and later files for another call. With 65536
                        // free, a 40000-byte file leaves 25536, so a following 30000-byte file
                        // stops the loop with length 40000.
                        if (temp > remainder) {
                            InfocLogger.info("数据已经达到32K，不再追加");
                            break;
                        } else {
                            remainder = remainder - temp;
                            buffer.put(bytes);
                            length += temp;
                            remove.add(ich);
                        }
                    }

                    // rewind moves position back to 0 so the get below reads the packed bytes from
                    // the start; length marks their end.
                    buffer.rewind();

                    if (encrypted) {

                        try {
                            // The encrypted pass ends after a 2-second pause. Its callback does
                            // not depend on whether the queued socket sends succeeded.
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            InfocLogger.logError(e);
                        }

                        if (callback != null) {
                            callback.execute();
                        }

                        return;
                    }

                    // Reached when every file was skipped, expired or empty, or when the first
                    // readable file was already too large.
                    if (length == 0) {
                        InfocLogger.info("批量上报数据为空，无需上报");
                        if (callback != null) {
                            callback.execute();
                        }
                        return;
                    }

                    byte[] datas = new byte[length];
                    buffer.get(datas);

                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    try {
                        // Closing the GZIP stream writes its trailer, so toByteArray has to come
                        // after close.
                        GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
                        gzipOutputStream.write(datas);
                        gzipOutputStream.close();

                        byte[] bytes = outputStream.toByteArray();
                        boolean isOk = false;

                        if (bytes == null) {
                            InfocLogger.info("获取数据为null");
                        } else {
                            InfocLogger.info("批量上报数据条数：" + remove.size() + "  原始数据大小：" + length + "  压缩后数据大小：" + bytes.length);
                            // Posts synchronously on this worker thread, still holding lock, with
                            // no DataCallback. The return value alone decides what happens to the
                            // packed files.
                            isOk = postRequest(serverUrl + "/bulk/v2/", bytes, null);
                        }

                        if (isOk) {
                            InfocLogger.info("批量上报成功");

                            // Only the files packed into this request are in remove; files left
                            // out of the pass stay on disk.
                            for (File de : remove) {
                                boolean delete = de.delete();
                                if (!delete) {
                                    InfocLogger.info("删除数据失败" + de.getName());
                                }
                            }

                        } else {
                            InfocLogger.info("批量上报失败");
                            // After a failed post, each packed file is passed to
                            // CacheStore.deleteFile.
                            for (File de : remove) {
                                CacheStore.deleteFile(de);
                            }
                        }

                        outputStream.close();

                    } catch (IOException e) {
                        InfocLogger.logError(e);
                    }

                    try {
                        // A one-second pause follows each bulk attempt before the callback runs.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        InfocLogger.logError(e);
                    }

                    if (callback != null) {
                        callback.execute();
                    }

                }
            }

        });

    }

}
