package network;

import in.norvano.android.gpstracker.mvp.model.User;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The API client's session state: every call carries the signed-in user's token in the
 * x-auth-token header, and goes to the server URL last sent here, since Retrofit keeps the base
 * URL it was first built with.
 */
public class NetworkInterceptor implements Interceptor {

    private volatile User user;

    private volatile HttpUrl serverUrl;

    /**
     * The user whose token later calls carry; null sends none.
     */
    public void sendUser(User user) {
        this.user = user;
    }

    /**
     * The server URL later calls go to.
     */
    public void sendString(String url) {
        this.serverUrl = url == null ? null : HttpUrl.parse(url);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        HttpUrl server = serverUrl;
        if (server != null) {
            builder.url(request.url().newBuilder()
                    .scheme(server.scheme())
                    .host(server.host())
                    .port(server.port())
                    .build());
        }
        User current = user;
        if (current != null && current.getToken() != null) {
            builder.header("x-auth-token", current.getToken());
        }
        return chain.proceed(builder.build());
    }
}
