/*
 * Extends MediaPlayer so that buffering, completion, prepared, video size and error callbacks all
 * pass through one private ListenerDispatcher, which the constructor installs on the superclass.
 * The five public setters are overridden to hand the caller's listener to the dispatcher instead,
 * so the platform player stays wired to the dispatcher. When an event fires while no listener of
 * its kind is set, the dispatcher stores it in one slot per kind and replays it from the setter
 * once a listener arrives. release drops the listeners after the native player is released.
 */
package unnamed;

import android.media.MediaPlayer;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * Subclass of the MediaPlayer that routes its buffering, completion, prepared,
 * video size and error events through one dispatcher. An event that arrives
 * before a listener is set is kept and handed to the listener once it is set.
 */
public class MediaPlayerWrapper extends MediaPlayer {
	private final ListenerDispatcher listeners = new ListenerDispatcher();

	/**
	 * construct a media player that has the dispatcher registered as its
	 * buffering, completion, video size, error and prepared listener
	 */
	public MediaPlayerWrapper() {
		// These calls must use super. The plain setters are overridden, so calling them here would
		// make the dispatcher its own user listener, and the platform player would never report to
		// it.
		super.setOnBufferingUpdateListener(listeners);
		super.setOnCompletionListener(listeners);
		super.setOnVideoSizeChangedListener(listeners);
		super.setOnErrorListener(listeners);
		super.setOnPreparedListener(listeners);
	}

	@Override
	public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
		// Only the dispatcher's field changes and the platform player keeps reporting to the
		// dispatcher. Passing null therefore makes later buffering events be held as pending
		// again.
		listeners.setBufferingUpdateListener(listener);
	}

	@Override
	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		listeners.setCompletionListener(listener);
	}

	@Override
	public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) {
		listeners.setVideoSizeChangedListener(listener);
	}

	@Override
	public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
		listeners.setErrorListener(listener);
	}

	@Override
	public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
		listeners.setPreparedListener(listener);
	}

	@Override
	public void release() {
		// The player is released before the listeners are cleared. Pending slots are left
		// untouched, so an event buffered earlier would still be replayed to a listener set after
		// release.
		super.release();
		listeners.clearListeners();
	}

	/**
	 * Base record for a buffered event. Prepared and completion need only the player, and the
	 * subclasses add that callback's int arguments.
	 */
	private static class PendingPlayerEvent {
		protected MediaPlayer player;
	}

	private static final class PendingBufferingUpdate extends PendingPlayerEvent {
		private int percent;
	}

	private static final class PendingVideoSize extends PendingPlayerEvent {
		private int width;
		private int height;
	}

	private static final class PendingError extends PendingPlayerEvent {
		private int what;
		private int extra;
	}

	private static final class ListenerDispatcher
			implements MediaPlayer.OnBufferingUpdateListener,
			MediaPlayer.OnPreparedListener,
			MediaPlayer.OnCompletionListener,
			MediaPlayer.OnVideoSizeChangedListener,
			MediaPlayer.OnErrorListener {

		private MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;
		private MediaPlayer.OnPreparedListener userPreparedListener;

		private MediaPlayer.OnCompletionListener completionListener;
		private MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener;
		private MediaPlayer.OnErrorListener errorListener;

		/**
		 * Each slot is null while nothing of its kind is pending. A new event reuses the slot and
		 * overwrites its fields, so only the latest one is replayed. For example, buffering at 40
		 * and then 75 percent with no listener replays just 75.
		 */
		private PendingPlayerEvent pendingPrepared;
		private PendingPlayerEvent pendingCompletion;
		private PendingBufferingUpdate pendingBufferingUpdate;
		private PendingVideoSize pendingVideoSize;
		private PendingError pendingError;

		private void setBufferingUpdateListener(OnBufferingUpdateListener listener) {
			this.bufferingUpdateListener = listener;

			// The replay runs on the thread that calls the setter, not on the one that delivered
			// the event. Nulling the slot afterwards means each buffered event is delivered at
			// most once.
			if (listener != null && pendingBufferingUpdate != null) {
				bufferingUpdateListener.onBufferingUpdate(pendingBufferingUpdate.player, pendingBufferingUpdate.percent);
				pendingBufferingUpdate = null;
			}
		}

		@Override
		public void onBufferingUpdate(MediaPlayer mp, int percent) {
			if (bufferingUpdateListener != null)
				bufferingUpdateListener.onBufferingUpdate(mp, percent);
			else {
				if (pendingBufferingUpdate == null)
					pendingBufferingUpdate = new PendingBufferingUpdate();

				pendingBufferingUpdate.player = mp;
				pendingBufferingUpdate.percent = percent;
			}

			LogUtils.logi(null, StringCipher.encrypt("") + percent);
		}

		private void setCompletionListener(MediaPlayer.OnCompletionListener listener) {
			this.completionListener = listener;
			if (listener != null && pendingCompletion != null) {
				completionListener.onCompletion(pendingCompletion.player);
				pendingCompletion = null;
			}
		}

		@Override
		public void onCompletion(MediaPlayer mp) {
			if (completionListener != null)
				completionListener.onCompletion(mp);
			else {
				if (pendingCompletion == null) {
					pendingCompletion = new PendingPlayerEvent();
				}

				pendingCompletion.player = mp;
			}
			LogUtils.logi(null, StringCipher.encrypt(""));
		}

		/**
		 * Resets all five listener fields, so every later event is buffered rather than delivered.
		 */
		private void clearListeners() {
			this.bufferingUpdateListener = null;
			this.errorListener = null;
			this.userPreparedListener = null;
			this.completionListener = null;
			this.videoSizeChangedListener = null;

			LogUtils.logi(null, StringCipher.encrypt(""));
		}

		private void setVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) {
			this.videoSizeChangedListener = listener;
			if (listener != null && pendingVideoSize != null) {
				videoSizeChangedListener.onVideoSizeChanged(pendingVideoSize.player, pendingVideoSize.width, pendingVideoSize.height);
				pendingVideoSize = null;
			}
		}

		@Override
		public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
			if (videoSizeChangedListener != null)
				videoSizeChangedListener.onVideoSizeChanged(mp, width, height);
			else {
				if (pendingVideoSize == null)
					pendingVideoSize = new PendingVideoSize();

				pendingVideoSize.player = mp;
				pendingVideoSize.width = width;
				pendingVideoSize.height = height;
			}
			LogUtils.logi(null, StringCipher.encrypt("") + width + StringCipher.encrypt("") + height);
		}

		private void setErrorListener(MediaPlayer.OnErrorListener listener) {
			this.errorListener = listener;
			if (listener != null && pendingError != null) {
				errorListener.onError(pendingError.player, pendingError.what, pendingError.extra);
				pendingError = null;
			}
		}

		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			// The log comes before dispatch because the listener branch returns at once.
			LogUtils.logi(null, StringCipher.encrypt("") + what + StringCipher.encrypt("") + extra);
			if (errorListener != null)
				return errorListener.onError(mp, what, extra);
			if (pendingError == null)
				pendingError = new PendingError();
			pendingError.player = mp;
			pendingError.what = what;
			pendingError.extra = extra;

			// With no listener the error counts as unhandled, and the platform player then goes on
			// to call onCompletion, which is forwarded or buffered in turn. A later
			// setErrorListener replays the error but ignores the listener's return value.
			return false;
		}

		private void setPreparedListener(MediaPlayer.OnPreparedListener listener) {
			this.userPreparedListener = listener;
			if (listener != null && pendingPrepared != null) {
				userPreparedListener.onPrepared(pendingPrepared.player);
				pendingPrepared = null;
			}
		}

		@Override
		public void onPrepared(MediaPlayer mp) {
			if (userPreparedListener != null)
				userPreparedListener.onPrepared(mp);
			else {
				if (pendingPrepared == null)
					pendingPrepared = new PendingPlayerEvent();
				pendingPrepared.player = mp;
			}
			LogUtils.logi(null, StringCipher.encrypt(""));
		}
	}
}
