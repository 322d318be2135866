// Stand-in for the ads SDK's initialisation-complete listener.
package h2;

public interface b_2 {
    void a();
}
