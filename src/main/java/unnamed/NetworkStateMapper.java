/*
 * Stateless singleton Function that casts its argument to NetworkInfo.State and converts it with
 * NetworkUtils2.access$4900. Chaining is delegated to FunctionDefaults.
 */
package unnamed;

import android.net.NetworkInfo;

/** Maps a {@link NetworkInfo.State} through {@link NetworkUtils2}. */
public final class NetworkStateMapper implements Function {
  public static final NetworkStateMapper INSTANCE = new NetworkStateMapper();

  private NetworkStateMapper() {}

  @Override
  public final Object apply(Object networkState) {
    // An argument that is not a NetworkInfo.State throws ClassCastException.
    return NetworkUtils2.access$4900((NetworkInfo.State) networkState);
  }

  @Override
  public Function andThen(Function other) {
    return FunctionDefaults.andThen(this, other);
  }

  @Override
  public Function compose(Function other) {
    return FunctionDefaults.compose(this, other);
  }
}
