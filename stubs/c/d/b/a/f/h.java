// Stand-in for the tasks library's task. Every task here is already complete when it is
// returned, so its listeners run at once.
package c.d.b.a.f;

import android.app.Activity;

public class h<T> {
    public interface FailureListener {
        void a(Exception exception);
    }

    public interface CompleteListener<T> {
        void a(h<T> task);
    }

    private final T result;
    private final Exception exception;

    private h(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> h<T> succeeded(T result) {
        return new h<>(result, null);
    }

    public static <T> h<T> failed(Exception exception) {
        return new h<>(null, exception);
    }

    public boolean o() {
        return exception == null;
    }

    public T k() {
        if (exception != null) throw new IllegalStateException(exception);
        return result;
    }

    public Exception j() {
        return exception;
    }

    public <X extends Throwable> T l(Class<X> type) throws X {
        if (type.isInstance(exception)) throw type.cast(exception);
        return k();
    }

    /**
     * Runs the listener inside this call, whereas the tasks library delivers success listeners
     * later on the main thread through an executor.
     */
    public h<T> g(f<T> listener) {
        if (o()) listener.a(result);
        return this;
    }

    public h<T> e(FailureListener listener) {
        if (!o()) listener.a(exception);
        return this;
    }

    public h<T> b(Activity activity, CompleteListener<T> listener) {
        listener.a(this);
        return this;
    }
}
