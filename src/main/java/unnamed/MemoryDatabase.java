/*
 * Keeps download models and per-download connection lists in memory, in two SparseArrays keyed by
 * download id. Each array is guarded by synchronizing on that array itself. Every lifecycle
 * callback leaves the stored data alone except onTaskFinished, which drops the model but keeps its
 * connections until removeConnections is called. The batch from newConnectionRecord discards
 * everything it is given, so only the direct methods change stored state. Instances come from the
 * constructor or from MemoryDatabaseFactory.
 */
package unnamed;

import android.util.SparseArray;

import com.liulishuo.filedownloader.model.ConnectionModel;
import com.liulishuo.filedownloader.model.FileDownloadModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MemoryDatabase implements DownloadStore {
    /**
     * Keyed by the value of the model's અ(), which find and remove then look up as downloadId.
     */
    final SparseArray<FileDownloadModel> models;
    /**
     * Lists are created lazily by insertConnection and keep connections in insertion order.
     */
    final SparseArray<List<ConnectionModel>> connections;

    public static MemoryDatabaseFactory newFactory() {
        return new MemoryDatabaseFactory();
    }

    /**
     * hasNext is always false, so iteration ends at once and next is never reached in a normal
     * loop.
     */
    class EmptyIterator implements Iterator<FileDownloadModel> {

        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public FileDownloadModel next() {
            return null;
        }

        @Override
        public void remove() {

        }
    }

    /**
     * Every mutator ignores its input and iteration is empty, so nothing done through this batch
     * reaches models.
     */
    class ModelBatch implements DownloadStore.ConnectionBatch {

        @Override
        public Iterator<FileDownloadModel> iterator() {
            return new EmptyIterator();
        }

        @Override
        public void add(int id, FileDownloadModel model) {

        }

        @Override
        public void clear2() {

        }

        @Override
        public void removeModel(FileDownloadModel model) {

        }

        @Override
        public void updateModel(FileDownloadModel model) {

        }
    }

    public static class MemoryDatabaseFactory implements SizeLevels.DatabaseFactory {
        @Override
        public DownloadStore createDatabase() {
            return new MemoryDatabase();
        }
    }


    public MemoryDatabase() {
        models = new SparseArray<>();
        connections = new SparseArray<>();
    }


    @Override
    public void clear() {
        synchronized (models) {
            models.clear();
        }
    }

    @Override
    public void insert(FileDownloadModel model) {
        synchronized (models) {
            models.put(model.અ(), model);
        }
    }

    @Override
    public boolean remove(int downloadId) {
        synchronized (models) {
            models.remove(downloadId);
            // Returns true whether or not the id was stored.
            return true;
        }
    }

    @Override
    public void update(FileDownloadModel model) {
        // A null model is logged as a warning and otherwise ignored.
        if (model == null) {
            FileDownloadLogger.warn(this, "update but model == null!");
            return;
        }

        // The lookup and the write take the lock separately. Both branches end with the model
        // stored under its own key.
        if (find(model.અ()) != null) {
            synchronized (models) {
                models.remove(model.અ());
                models.put(model.અ(), model);
            }
        } else {
            insert(model);
        }
    }

    @Override
    public void insertConnection(ConnectionModel connectionModel) {
        // The value of ᕇ() must match the downloadId that callers later pass to
        // updateConnectionLength and findConnections.
        final int id = connectionModel.ᕇ();
        synchronized (connections) {
            List<ConnectionModel> list = connections.get(id);
            if (list == null) {
                list = new ArrayList<>();
                connections.put(id, list);
            }
            list.add(connectionModel);
        }
    }

    @Override
    public ConnectionBatch newConnectionRecord() {
        return new ModelBatch();
    }

    /**
     * This and the other empty callbacks leave stored models and connections unchanged.
     */
    @Override
    public void onTaskStart(int downloadId) {
    }

    @Override
    public void onConnected(int downloadId, String method, long total, long entitySize, int connectCount) {
    }

    @Override
    public void onProgress(int downloadId, long sofar) {
    }

    @Override
    public void onFileInfo(int downloadId, long total, String eTag, String filename) {
    }

    @Override
    public void onCompleted(int downloadId, long total) {
    }

    @Override
    public void onWarn(int downloadId, int retryAgain) {
    }

    @Override
    public void onErrorWithProgress(int downloadId, Throwable throwable, long sofar) {
    }

    @Override
    public void onTaskFinished(int downloadId, long status) {
        // Only the model is dropped, and status is not used.
        remove(downloadId);
    }

    @Override
    public void onError(int downloadId, Throwable throwable) {
    }

    @Override
    public void onPaused(int downloadId) {
    }

    @Override
    public void updateConnectionLength(int downloadId, int connectId, long length) {
        synchronized (connections) {
            List<ConnectionModel> list = connections.get(downloadId);
            if (list == null) {
                return;
            }

            // Only the first connection whose ݩ() equals connectId gets the new length. An unknown
            // download id or connect id changes nothing.
            for (ConnectionModel connection : list) {
                if (connection.ݩ() == connectId) {
                    connection.ࠈ(length);
                    return;
                }
            }
        }
    }

    @Override
    public void removeConnections(int downloadId) {
        synchronized (connections) {
            connections.remove(downloadId);
        }
    }

    @Override
    public List<ConnectionModel> findConnections(int downloadId) {
        // Callers get a fresh list, empty rather than null when nothing is stored. Changing that
        // list does not touch the stored one, though its ConnectionModel objects are shared.
        final List<ConnectionModel> connectionModules = new ArrayList<>();
        List<ConnectionModel> list;
        synchronized (connections) {
            list = connections.get(downloadId);
        }

        if (list != null) {
            connectionModules.addAll(list);
        }

        return connectionModules;
    }

    @Override
    public FileDownloadModel find(int downloadId) {
        synchronized (models) {
            return models.get(downloadId);
        }
    }
}
