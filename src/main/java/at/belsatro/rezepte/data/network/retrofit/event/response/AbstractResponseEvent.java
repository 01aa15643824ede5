package at.belsatro.rezepte.data.network.retrofit.event.response;

/**
 * Carries the body of one Retrofit response over the bus.
 */
public abstract class AbstractResponseEvent<T> {
    private final T response;

    public AbstractResponseEvent(T response) {
        this.response = response;
    }

    public T getResponse() {
        return response;
    }
}
