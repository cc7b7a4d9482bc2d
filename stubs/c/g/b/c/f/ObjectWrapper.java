// Stand-in for Play services' ObjectWrapper.
package c.g.b.c.f;

public class ObjectWrapper<T> {
    private final T wrapped;

    public ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }
}
