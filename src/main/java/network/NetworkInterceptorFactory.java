package network;

import javax.inject.Provider;

/**
 * Provides a new NetworkInterceptor; the app component keeps one for the whole process.
 */
public final class NetworkInterceptorFactory implements Provider<NetworkInterceptor> {
  private static final NetworkInterceptorFactory INSTANCE = new NetworkInterceptorFactory();

  @Override
  public NetworkInterceptor get() {
    return new NetworkInterceptor();
  }

  public static NetworkInterceptorFactory create() {
    return INSTANCE;
  }
}
