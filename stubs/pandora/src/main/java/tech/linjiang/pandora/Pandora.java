// Stand-in for the unserved Pandora debug inspector: only the members this app calls.
package tech.linjiang.pandora;

import android.util.Log;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** A plain inspector: while open, its interceptor logs each exchange; it always passes the request on. */
public final class Pandora {
    private static final Pandora INSTANCE = new Pandora();
    private volatile boolean open;
    private final Interceptor interceptor = chain -> {
        Request request = chain.request();
        if (!open) return chain.proceed(request);
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        Log.d("Pandora", request.method() + " " + request.url() + " -> " + response.code()
                + " in " + (System.nanoTime() - start) / 1_000_000 + " ms");
        return response;
    };

    public static Pandora get() {
        return INSTANCE;
    }

    public Interceptor getInterceptor() {
        return interceptor;
    }

    public void open() {
        open = true;
    }

    public void close() {
        open = false;
    }
}
