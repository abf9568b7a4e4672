// Stand-in for the consent SDK's request parameters (none are set by the app).
package request;

public final class UpdateParams {
}
