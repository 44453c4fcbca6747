/*
 * Disk image cache that treats files older than a fixed age as expired and deletes them when they
 * are looked up. Each save stamps the file's modified time and records it in an in-memory map.
 * get() checks a file's age against that map. For files with no entry, such as those already on
 * disk before this instance saved them, it falls back to the file's own modified time. remove()
 * and clear() keep the map in step with the files.
 */
package unnamed;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.BaseDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LimitedAgeDiskCache extends BaseDiskCache {

	/**
	 * Age limit in milliseconds; the constructors take seconds, so 3600 becomes 3600000.
	 */
	private final long maxFileAgeMillis;
	/**
	 * Save time per cached file, so get() can check age without asking the file system each time;
	 * the map is wrapped with synchronizedMap.
	 */
	private final Map<File, Long> lastModifiedTimes = Collections.synchronizedMap(new HashMap<File, Long>());

	public LimitedAgeDiskCache(File dir, long maxFileAgeSeconds) {
		this(dir, null, DefaultConfigurationFactory.createFileNameGenerator(), maxFileAgeSeconds);
	}

	public LimitedAgeDiskCache(File dir, File reserveDir, long maxFileAgeSeconds) {
		this(dir, reserveDir, DefaultConfigurationFactory.createFileNameGenerator(), maxFileAgeSeconds);
	}

	public LimitedAgeDiskCache(File dir, File reserveDir, FileNameGenerator fileNameGenerator, long maxFileAgeSeconds) {
		super(dir, reserveDir, fileNameGenerator);
		this.maxFileAgeMillis = maxFileAgeSeconds * 1000L;
	}

	private void updateFileTimestamp(String imageUri) {
		File file = getFile(imageUri);
		long now = System.currentTimeMillis();
		// Writes the same time to disk and to the map, so the age is still known from the file if
		// the map entry is lost.
		file.setLastModified(now);
		lastModifiedTimes.put(file, now);
	}

	@Override
	public void clear() {
		super.clear();
		lastModifiedTimes.clear();
	}

	@Override
	public File get(String key) {
		File file = super.get(key);
		if (file != null && file.exists()) {
			boolean removed = false;
			Long lastModified = lastModifiedTimes.get(file);
			// No entry means this instance did not record the file, so its disk timestamp is used.
			// That timestamp is cached below only if the file is still fresh.
			if (lastModified == null) {
				lastModified = file.lastModified();
				removed = true;
			}
			// Example: with a 60 s limit, a file stamped 61000 ms ago is deleted here. The File is
			// returned either way, so callers must check that it exists.
			if ((System.currentTimeMillis() - lastModified.longValue()) > maxFileAgeMillis) {
				file.delete();
				lastModifiedTimes.remove(file);
			} else if (removed) {
				lastModifiedTimes.put(file, lastModified);
			}
		}
		return file;
	}

	@Override
	public boolean remove(String key) {
		// Clears the recorded time before the file itself is removed.
		lastModifiedTimes.remove(getFile(key));
		return super.remove(key);
	}

	@Override
	public boolean save(String key, Bitmap bitmap) throws IOException {
		boolean z = super.save(key, bitmap);
		// Stamps the time even when super.save returns false.
		updateFileTimestamp(key);
		return z;
	}

	@Override
	public boolean save(String key, InputStream is, IoUtils.CopyListener listener) throws IOException {
		boolean savedFile = super.save(key, is, listener);
		updateFileTimestamp(key);
		return savedFile;
	}
}
