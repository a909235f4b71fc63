// Stand-in for the tasks library's success listener.
package c.d.b.a.f;

public interface f<T> {
    void a(T result);
}
