// Stand-in for OneSignal's debug manager type.
package f4;

public interface a_2 {
}
