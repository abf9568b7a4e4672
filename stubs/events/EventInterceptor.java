// Stand-in for the analytics SDK's event interceptor: a plain token MeasurementTask stores.
package events;

public final class EventInterceptor {
}
