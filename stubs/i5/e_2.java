// Stand-in for the rate-prompt library's button callback: told which dialog button was pressed.
package i5;

public interface e_2 {
    void a(int which);
}
